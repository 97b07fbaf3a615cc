/*
 * List response whose data is a list of video URLs; each entry also implements
 * YueSaoImageData.VideoUrl, so it can be used wherever that type is expected.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class VideoUrlResponse extends ListResponse {

    /**
     * Starts as an empty list and is never reassigned in this class.
     */
    private final List<VideoUrl> data = CollectionsKt.emptyList();

    public final List<VideoUrl> getData() {
        return data;
    }

    public final static class VideoUrl implements Serializable, YueSaoImageData.VideoUrl {
        private String url;

        @Override
        public final String getUrl() {
            return url;
        }
    }
}
