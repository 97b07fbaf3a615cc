package unnamed;

import java.io.Serializable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import org.joda.money.Money;

/**
 * One page of the maternity nannies of the yuesao list (YuesaoListRequest), as that list reads it.
 */
public class YueSaoListResponse extends YuesaoListResponse {

    /**
     * Defaults to empty, so getList is never null.
     */
    private final List<YueSaoItem> data = CollectionsKt.emptyList();

    /**
     * Returns the parsed list itself, not a copy.
     */
    public final List<YueSaoItem> getList() {
        return data;
    }

    /**
     * A nanny as the lists show her: her level drives a level-list image, auth is not 0 once she
     * is certified, and price is per day (per month for a child-care nanny); it may be null.
     */
    public static class YueSaoItem implements Serializable {
        private long id;
        private String name;
        private String avatar;
        /**
         * Used as the level of a level-list image, so every value sent must fall within a range of
         * that image.
         */
        private int level;
        /**
         * A one-line introduction.
         */
        private String info;
        /**
         * Null when no price is set. Its unit depends on the role: per day or per month.
         */
        private Money price;
        /**
         * A count of days, separate from the price unit.
         */
        private int service_days;
        /**
         * From 0 to 5.
         */
        private float score;
        /**
         * Any non-zero value means certified, so compare with 0, not with 1.
         */
        private int auth;

        public final long getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final String getAvatar() {
            return avatar;
        }

        public final int getLevel() {
            return level;
        }

        public final String getInfo() {
            return info;
        }

        public final Money getPrice() {
            return price;
        }

        public final int getServiceDays() {
            return service_days;
        }

        public final float getScore() {
            return score;
        }

        public final int getAuth() {
            return auth;
        }
    }
}
