/*
 * Reply describing a baby: a picture, height and weight as text, an expect_baby_day count, a video
 * and two lists, one of tips and one of nutrition notes. The text fields start as empty strings or
 * "0" and the lists start empty, so readers get blanks rather than null when nothing fills them.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class BabyInfoResponse extends ApiResponse {
    private int expect_baby_day;
    private String pic = "";
    /**
     * Height and weight are held as text, starting at "0", not as numbers.
     */
    private String height_boy = "0";
    private String weight_boy = "0";
    private String video_thumb = "";
    private String video_play = "";
    /**
     * Starts as a shared, immutable empty list; getTipsLists returns this same reference, so
     * callers must not add to it.
     */
    private final List<BabyTip> tips_lists = CollectionsKt.emptyList();
    private final List<BabyNutrition> nutritions_lists = CollectionsKt.emptyList();

    public final String getPic() {
        return this.pic;
    }

    public final String getHeightBoy() {
        return this.height_boy;
    }

    public final String getWeightBoy() {
        return this.weight_boy;
    }

    public final int getExpectBabyDay() {
        return this.expect_baby_day;
    }

    public final String getVideoPlay() {
        return this.video_play;
    }

    public final List<BabyTip> getTipsLists() {
        return this.tips_lists;
    }

    public final List<BabyNutrition> getNutritionsLists() {
        return this.nutritions_lists;
    }

    /**
     * One tip; content, id and pic are held, but only title and des have getters.
     */
    public static final class BabyTip implements Serializable {
        private String content;
        private String des;
        private long id;
        private String pic;
        private String title;

        public final String getTitle() {
            return this.title;
        }

        public final String getDes() {
            return this.des;
        }
    }

    /**
     * One nutrition note: content text and a picture.
     */
    public static final class BabyNutrition implements Serializable {
        private String content;
        private String pic;

        public final String getContent() {
            return this.content;
        }

        public final String getPic() {
            return this.pic;
        }
    }
}
