/*
 * Pay reply for one order. The info_order key fills an OrderPayDetail with its amounts, alongside
 * the product group, the caregiver, optional extra charges and a pay_limit number. Only getOrder
 * refuses null, throwing UninitializedPropertyAccessException; the other getters return the field
 * as it is. OrderPayDetail returns each amount under several getter names that all read the same
 * field, so changing a field changes every getter that reads it.
 */
package unnamed;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class OrderPayInfoResponse extends ApiResponse {
    private OrderListResponse.ChargeExtra charge_extra;
    @SerializedName(value = "info_order")
    public OrderPayDetail order;
    /**
     * Plain double returned unchanged by getPayLimit; it is 0.0 when the reply leaves it out.
     */
    private double pay_limit;
    /**
     * Private and read through getProduct, which may return null.
     */
    @SerializedName(value = "info_product")
    private OrderListResponse.ProductGroup product;
    /**
     * Public with no getter, so callers read yuesao directly and must handle null.
     */
    @SerializedName(value = "info_caregiver")
    public OrderListResponse.CaregiverInfo yuesao;

    public final OrderPayDetail getOrder() {
        OrderPayDetail orderPayDetail = this.order;
        if (orderPayDetail != null) {
            return orderPayDetail;
        }
        Intrinsics.throwUninitializedPropertyAccessException("order");
        return null;
    }

    public final OrderListResponse.ProductGroup getProduct() {
        return this.product;
    }

    public final OrderListResponse.ChargeExtra getChargeExtra() {
        return this.charge_extra;
    }

    public final double getPayLimit() {
        return this.pay_limit;
    }

    /**
     * Amounts are Joda-Money values. id, refer_id, product_id, caregiver_id, pay_type, process and
     * status have no getter.
     */
    public static final class OrderPayDetail implements Serializable {
        private long caregiver_id;
        /**
         * Returned by getChargeFee and chargeFee.
         */
        private org.joda.money.Money charge_fee;
        /**
         * Returned by getChargeInsurance and insurance.
         */
        private org.joda.money.Money charge_insurance;
        /**
         * Returned by getCouponMomey, getCoupon_money, getAmount and couponMoney.
         */
        private org.joda.money.Money coupon_momey;
        private long id;
        /**
         * Returned by getPayMoney, getPay_money and paid.
         */
        private org.joda.money.Money pay_money;
        private int pay_type;
        private int process;
        /**
         * Returned by getProductDays and getDays.
         */
        private double product_days;
        private long product_id;
        /**
         * Returned by getProductPrice and price.
         */
        private org.joda.money.Money product_price;
        private long refer_id;
        private int status;
        /**
         * Returned by getTitle and getService_name.
         */
        private String title;
        /**
         * Returned by getTotalMoney, getTotal_money and total.
         */
        private org.joda.money.Money total_money;

        public final String getTitle() {
            return this.title;
        }

        public final double getProductDays() {
            return this.product_days;
        }

        public final org.joda.money.Money getTotalMoney() {
            return this.total_money;
        }

        public final org.joda.money.Money getPayMoney() {
            return this.pay_money;
        }

        public final org.joda.money.Money getChargeFee() {
            return this.charge_fee;
        }

        public final org.joda.money.Money getChargeInsurance() {
            return this.charge_insurance;
        }

        public final org.joda.money.Money getCouponMomey() {
            return this.coupon_momey;
        }

        public final org.joda.money.Money getProductPrice() {
            return this.product_price;
        }

        /*
         * The names the pay screens read the amounts by.
         */

        public final org.joda.money.Money getTotal_money() {
            return this.total_money;
        }

        public final org.joda.money.Money getPay_money() {
            return this.pay_money;
        }

        public final org.joda.money.Money getCoupon_money() {
            return this.coupon_momey;
        }

        /**
         * The coupon amount taken off the order; null or zero while no coupon is applied.
         */
        public final org.joda.money.Money getAmount() {
            return this.coupon_momey;
        }

        public final double getDays() {
            return this.product_days;
        }

        public final String getService_name() {
            return this.title;
        }

        public final org.joda.money.Money chargeFee() {
            return this.charge_fee;
        }

        public final org.joda.money.Money couponMoney() {
            return this.coupon_momey;
        }

        public final org.joda.money.Money price() {
            return this.product_price;
        }

        public final org.joda.money.Money insurance() {
            return this.charge_insurance;
        }

        public final org.joda.money.Money total() {
            return this.total_money;
        }

        public final org.joda.money.Money paid() {
            return this.pay_money;
        }
    }
}
