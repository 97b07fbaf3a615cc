/*
 * API response holding a list of videos, each with a title, an image string and a video string,
 * all read-only.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class VideoListResponse extends ApiResponse {

    /**
     * Starts as an empty list, and nothing in this class assigns it afterwards.
     */
    private final List<VideoItem> list = CollectionsKt.emptyList();

    public final List<VideoItem> getList() {
        return list;
    }

    /**
     * The three fields have no setters or initializers, so each getter returns null unless
     * something outside this class fills them.
     */
    public final static class VideoItem implements Serializable {
        private String image;
        private String title;
        private String video;

        public final String getTitle() {
            return title;
        }

        public final String getImage() {
            return image;
        }

        public final String getVideo() {
            return video;
        }
    }
}
