package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Comment list; unlike the other list replies it extends ApiResponse, not ListResponse, so it
 * carries no paging data.
 */
public final class CommentListResponse extends ApiResponse {
    /**
     * Starts empty, so a reply without comments gives an empty list.
     */
    private final List<CommentItem> data = CollectionsKt.emptyList();

    public final List<CommentItem> getData() {
        return this.data;
    }

    /**
     * One comment. Every reference field may be null when the reply leaves it out.
     */
    public static final class CommentItem implements Serializable {
        private String content;
        private Date create_at;
        private String headphoto;
        private long id;
        private List<String> image;
        private String nickname;
        /**
         * Kept as a string as received; it is not parsed into a number.
         */
        private String product_days;
        /**
         * A fractional score; it is 0 when the reply has none.
         */
        private float score;
        private long user_id;
        private String username;

        public final String getContent() {
            return this.content;
        }

        public final float getScore() {
            return this.score;
        }

        public final Date getCreateAt() {
            return this.create_at;
        }

        public final String getProductDays() {
            return this.product_days;
        }

        public final String getUsername() {
            return this.username;
        }

        /**
         * May be null when the comment has no images, so check before iterating.
         */
        public final List<String> getImage() {
            return this.image;
        }

        public final String getHeadphoto() {
            return this.headphoto;
        }
    }
}
