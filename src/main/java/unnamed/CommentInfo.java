package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A page of comments with what the detail screen shows above them: how many comments there are in
 * all (count) and their average scores, overall and per tag (the six tags of
 * R.array.yuesao_comment or R.array.yuying_comment).
 */
public abstract class CommentInfo extends ListResponse {
    private Score score;

    public final int getCount() {
        // The total across all pages, not the size of this page.
        return getTotalCount();
    }

    public final Score getScore() {
        return score;
    }

    /**
     * Average scores, from 0 to 5.
     */
    public static final class Score implements Serializable {
        /**
         * 0 when the reply leaves it out.
         */
        private float overall;
        /**
         * Null when the reply has no tags object; callers reading tag scores must allow for that.
         */
        private Tags tags;

        public final float getOverall() {
            return overall;
        }

        public final Tags getTags() {
            return tags;
        }
    }

    /**
     * The average scores of the six tags, in the order of their labels.
     */
    public static final class Tags implements Serializable {
        /**
         * tag1 goes with the first label of the comment array, and so on to tag6; reordering the
         * fields breaks that pairing.
         */
        private float tag1;
        private float tag2;
        private float tag3;
        private float tag4;
        private float tag5;
        private float tag6;

        public final float getTag1() {
            return tag1;
        }

        public final float getTag2() {
            return tag2;
        }

        public final float getTag3() {
            return tag3;
        }

        public final float getTag4() {
            return tag4;
        }

        public final float getTag5() {
            return tag5;
        }

        public final float getTag6() {
            return tag6;
        }
    }

    /**
     * One comment as the comment lists show it: who wrote it, after how many days of service,
     * when, with its score, text (HTML) and images, and how many comments the author wrote before.
     */
    public interface Comment {
        long getUserId();

        String getName();

        String getAvatar();

        /**
         * Kept as a string, shown as the server sends it.
         */
        String getServiceDays();

        Date getTime();

        float getScore();

        String getContent();

        List<String> getImages();

        /**
         * Counts only the author's earlier comments, not this one.
         */
        int getPastCommentCount();
    }
}
