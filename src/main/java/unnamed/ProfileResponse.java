package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import org.joda.money.Money;

/**
 * The details of a nanny as her detail screen reads them (YuesaoDetailRequest and
 * YuesaoDetailTypeRequest): her stats first, her profile second, and third whether the user
 * follows her (is_collect, not 0 when she is a favourite).
 */
public class ProfileResponse extends YuesaoDetailResponse {
    /**
     * Neither has a default, so getFirst and getSecond return null when the reply leaves them out.
     */
    private Stats stats;
    private Profile profile;
    /**
     * 0 when the reply leaves is_collect out, which reads as not a favourite.
     */
    private int is_collect;

    public final Stats getFirst() {
        return stats;
    }

    public final Profile getSecond() {
        return profile;
    }

    public final int getThird() {
        return is_collect;
    }

    /**
     * The profile of a nanny under the names her detail screen reads it.
     */
    public static class Profile extends YueSaoDetailResponse.Profile {

        public final String name() {
            return getName();
        }

        public final String avatarUrl() {
            return getAvatar();
        }

        public final int level() {
            return getLevel();
        }

        public final int authStatus() {
            return getAuth();
        }

        public final int cityCode() {
            return getCityCode();
        }

        /**
         * Her birthday in milliseconds since the epoch, 0 when unknown.
         */
        public final long birthTimestamp() {
            // A birthday at the epoch also gives 0, the same as an unknown one.
            return getBirthday() == null ? 0L : getBirthday().getTime();
        }

        public final String introduction() {
            return getIntroduction();
        }

        public final List<String> labels() {
            return getLabels();
        }

        public final Money price() {
            return getPrice();
        }

        public final float score() {
            return getScore();
        }

        public final int serviceDays() {
            return getServiceDays();
        }
    }

    /**
     * What her detail screen shows of her work: years of experience, families served, courses of
     * training, her skills and the sixteen values (0 to 100) of her radar chart, one per skill of
     * R.array.yeosao_info.
     */
    public static class Stats implements Serializable {
        private int years;
        private int families;
        private int courses;
        /**
         * Defaults to empty, so skills is never null.
         */
        private final List<Skill> skills = CollectionsKt.emptyList();
        /**
         * Starts empty, so radarValues is not null when radar is left out. A reply with fewer than
         * sixteen values gives fewer. The elements are Integer, so a null in the reply stays null
         * and throws when unboxed.
         */
        private Integer[] radar = new Integer[0];

        public final int years() {
            return years;
        }

        public final int families() {
            return families;
        }

        public final int courses() {
            return courses;
        }

        public final List<Skill> skills() {
            return skills;
        }

        /**
         * Returns the array itself, so changing an element changes this reply.
         */
        public final Integer[] radarValues() {
            return radar;
        }
    }

    /**
     * One skill of a nanny, shown as a tag.
     */
    public static class Skill implements Serializable {
        /**
         * Null when the reply leaves label out; unlike the texts of HomeBannerInfo, it has no
         * empty default.
         */
        private String label;

        public final String label() {
            return label;
        }
    }
}
