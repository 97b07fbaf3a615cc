/*
 * Price reply holding an order_price block with a name, a sum, a charge fee and insurance, plus a
 * list of coupons. It extends ListResponse, while its own list is the coupon field. getOrderPrice
 * throws UninitializedPropertyAccessException while order_price is null, and the coupon list
 * starts empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OrderPriceCuiruResponse extends ListResponse {
    public OrderPriceCuiruInfo order_price;
    /**
     * Immutable empty list by default, so a quote with no coupons reads as zero entries.
     */
    private final List<OrderPriceCuiruCoupon> coupon = CollectionsKt.emptyList();

    public final OrderPriceCuiruInfo getOrderPrice() {
        OrderPriceCuiruInfo orderPriceCuiruInfo = this.order_price;
        if (orderPriceCuiruInfo != null) {
            return orderPriceCuiruInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("order_price");
        return null;
    }

    public final List<OrderPriceCuiruCoupon> getCoupon() {
        return this.coupon;
    }

    /**
     * Only name, sum, charge_fee and charge_insurance have getters; one_price, two_price,
     * price_days, service_days, group_id, id and level_id are held without them.
     */
    public static final class OrderPriceCuiruInfo implements Serializable {
        private org.joda.money.Money charge_fee;
        private org.joda.money.Money charge_insurance;
        private long group_id;
        private long id;
        private int level_id;
        private String name;
        private org.joda.money.Money one_price;
        private double price_days;
        private double service_days;
        private org.joda.money.Money sum;
        private org.joda.money.Money two_price;

        public final String getName() {
            return this.name;
        }

        public final org.joda.money.Money getSum() {
            return this.sum;
        }

        public final org.joda.money.Money getChargeFee() {
            return this.charge_fee;
        }

        public final org.joda.money.Money getChargeInsurance() {
            return this.charge_insurance;
        }
    }

    /**
     * An offered coupon; its dates and money are held, but only id has a getter.
     */
    public static final class OrderPriceCuiruCoupon implements Serializable {
        private Date end_time;
        private long id;
        private org.joda.money.Money money;
        private Date start_time;

        public final long getId() {
            return this.id;
        }
    }
}
