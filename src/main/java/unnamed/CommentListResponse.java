package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Comment list, paged like the other list replies; the comments on a nanny also carry their
 * count and scores (CommentInfo).
 */
public class CommentListResponse extends ItemData {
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
    public static final class CommentItem implements Serializable, CommentInfo.Comment {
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
        /**
         * How many comments the author wrote before this one; sent with the comments on a nanny.
         */
        private int past_comment_count;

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

        /*
         * The names the comment lists of a nanny read the comment by (CommentInfo.Comment).
         */

        @Override
        public final long getUserId() {
            return this.user_id;
        }

        @Override
        public final String getName() {
            return this.username;
        }

        @Override
        public final String getAvatar() {
            return this.headphoto;
        }

        @Override
        public final String getServiceDays() {
            return this.product_days;
        }

        @Override
        public final Date getTime() {
            return this.create_at;
        }

        /**
         * Empty, not null, when the comment has no images.
         */
        @Override
        public final List<String> getImages() {
            return this.image == null ? CollectionsKt.<String>emptyList() : this.image;
        }

        @Override
        public final int getPastCommentCount() {
            return this.past_comment_count;
        }
    }
}
