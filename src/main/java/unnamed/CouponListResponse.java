/*
 * Paged coupon list reply. Each item holds an id, an end time, a Joda-Money amount, an int status
 * and a nested CouponInfo with a title and notes. The data list starts empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CouponListResponse extends ListResponse {
    /**
     * Immutable empty list by default, so an empty page reads as zero items, not null.
     */
    private final List<CouponItem> data = CollectionsKt.emptyList();

    public final List<CouponItem> getData() {
        return this.data;
    }

    /**
     * Left open to subclassing; CouponFirstResponse also uses it as its item type.
     */
    public static class CouponItem implements Serializable {
        private CouponInfo coupon_info;
        private Date end_time;
        private long id;
        /**
         * Joda-Money value, so the amount and its currency stay together.
         */
        private org.joda.money.Money money;
        private int status;

        public final long getId() {
            return this.id;
        }

        public final Date getEndTime() {
            return this.end_time;
        }

        public final org.joda.money.Money getMoney() {
            return this.money;
        }

        public final CouponInfo getCouponInfo() {
            return this.coupon_info;
        }

        public final int getStatus() {
            return this.status;
        }
    }

    public static final class CouponInfo implements Serializable {
        private String notes;
        private String title;

        public final String getTitle() {
            return this.title;
        }

        public final String getNotes() {
            return this.notes;
        }
    }
}
