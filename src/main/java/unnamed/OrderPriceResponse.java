/*
 * Price reply: order_price holds a name and a Joda-Money sum, and coupon lists the offered
 * coupons, each readable only by id. It extends ApiResponse, not ListResponse. getOrderPrice
 * throws UninitializedPropertyAccessException while order_price is null, and the coupon list
 * starts empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OrderPriceResponse extends ApiResponse {
    public OrderPriceInfo order_price;
    private final List<OrderCoupon> coupon = CollectionsKt.emptyList();

    public final OrderPriceInfo getOrderPrice() {
        OrderPriceInfo orderPriceInfo = this.order_price;
        if (orderPriceInfo != null) {
            return orderPriceInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("order_price");
        return null;
    }

    public final List<OrderCoupon> getCoupon() {
        return this.coupon;
    }

    public static final class OrderPriceInfo implements Serializable {
        /**
         * group_id, id and level_id are held without getters; level_id is a long here but an int
         * in the other price replies.
         */
        private long group_id;
        private long id;
        private long level_id;
        private String name;
        private org.joda.money.Money sum;

        public final String getName() {
            return this.name;
        }

        public final org.joda.money.Money getSum() {
            return this.sum;
        }
    }

    public static final class OrderCoupon implements Serializable {
        private Date end_time;
        private long id;
        private org.joda.money.Money money;
        private Date start_time;

        public final long getId() {
            return this.id;
        }
    }
}
