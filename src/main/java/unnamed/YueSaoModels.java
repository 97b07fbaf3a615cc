package unnamed;

import org.joda.money.Money;

import java.io.Serializable;

/**
 * The nannies as the lists show them.
 */
public final class YueSaoModels {
    /**
     * Holds only Item; no instances are made.
     */
    private YueSaoModels() {
    }

    /**
     * A nanny in a list: her name, avatar, level (which picks its badge), a line about her, her
     * price (per day for a maternity nanny, per month for a child-care nanny; null when not set),
     * her service days, her score (0 to 5) and whether she is certified.
     */
    public static class Item implements Serializable {
        private long id;
        /**
         * Starts empty, so it stays non-null when the reply omits the key; the same holds for
         * avatar and info.
         */
        private String name = "";
        private String avatar = "";
        private int level;
        private String info = "";
        /**
         * Has no default: null means no price is set.
         */
        private Money price;
        private int service_days;
        private float score;
        /**
         * isAuth turns this into a boolean: any non-zero value counts as certified.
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

        public final boolean isAuth() {
            return auth != 0;
        }
    }
}
