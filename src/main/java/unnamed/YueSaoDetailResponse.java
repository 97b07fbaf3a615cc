package unnamed;

import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * The details of a nanny as the order screens read them: the Profile that the detail screen
 * passes to them as "detail".
 */
public final class YueSaoDetailResponse {
    /**
     * Holds only Profile; no instances are made.
     */
    private YueSaoDetailResponse() {
    }

    /**
     * A nanny with what her detail screen adds to the list item: where she is from (city_code, a
     * code of the bundled area database), her birthday, her introduction and her labels.
     */
    public static class Profile extends YueSaoListResponse.YueSaoItem {
        /**
         * 0 when the reply has no city_code. A non-zero value is a key into the bundled area
         * database.
         */
        private int city_code;
        /**
         * Null when the reply has no birthday.
         */
        private Date birthday;
        private String introduction;
        /**
         * Defaults to empty, so getLabels is never null.
         */
        private final List<String> labels = CollectionsKt.emptyList();

        public final int getCityCode() {
            return city_code;
        }

        public final Date getBirthday() {
            return birthday;
        }

        /**
         * Null when the reply has no introduction.
         */
        public final String getIntroduction() {
            return introduction;
        }

        public final List<String> getLabels() {
            return labels;
        }
    }
}
