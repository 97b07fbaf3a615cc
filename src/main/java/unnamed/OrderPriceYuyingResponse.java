/*
 * Price reply whose order_price carries a name, a level id, a Joda-Money sum and two day counts,
 * while coupon lists the offered coupons by id. getOrderPrice throws
 * UninitializedPropertyAccessException while order_price is null, and the coupon list starts
 * empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OrderPriceYuyingResponse extends ListResponse {
    public OrderPriceYuyingInfo order_price;
    private final List<OrderPriceYuyingCoupon> coupon = CollectionsKt.emptyList();

    public final OrderPriceYuyingInfo getOrderPrice() {
        OrderPriceYuyingInfo orderPriceYuyingInfo = this.order_price;
        if (orderPriceYuyingInfo != null) {
            return orderPriceYuyingInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("order_price");
        return null;
    }

    public final List<OrderPriceYuyingCoupon> getCoupon() {
        return this.coupon;
    }

    public static final class OrderPriceYuyingInfo implements Serializable {
        private long group_id;
        private long id;
        /**
         * An int here, unlike the long level_id in OrderPriceResponse.
         */
        private int level_id;
        private String name;
        /**
         * price_days and service_days are separate doubles, each returned by its own getter;
         * nothing in this code links one to the other.
         */
        private double price_days;
        private double service_days;
        private org.joda.money.Money sum;

        public final String getName() {
            return this.name;
        }

        public final double getServiceDays() {
            return this.service_days;
        }

        public final int getLevelId() {
            return this.level_id;
        }

        public final org.joda.money.Money getSum() {
            return this.sum;
        }

        public final double getPriceDays() {
            return this.price_days;
        }
    }

    /**
     * An offered coupon; start_time, end_time and money are held, but only id has a getter.
     */
    public static final class OrderPriceYuyingCoupon implements Serializable {
        private Date end_time;
        private long id;
        private org.joda.money.Money money;
        private Date start_time;

        public final long getId() {
            return this.id;
        }
    }
}
