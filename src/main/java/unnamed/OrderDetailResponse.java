/*
 * Reply holding one order's full details. Gson maps the info_order, info_product, info_caregiver,
 * order_plan and caregiver_server keys onto the order, product, caregiver, payment plan and
 * service-period fields. The getters for these five fields throw
 * UninitializedPropertyAccessException while the field is still null, so a reply that lacks one of
 * them fails when that getter is first called, not while it is parsed. charge_extra has no such
 * check. The nested types are plain holders; OrderDetailInfo also exposes some fields under
 * different getter names.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailResponse extends ApiResponse {
    /**
     * Extra charges, typed as the order list reply's ChargeExtra; unlike the annotated fields, its
     * getter passes null through.
     */
    private OrderListResponse.ChargeExtra charge_extra;
    /**
     * Gson fills this from the info_order key; it is read through getOrder, which does not allow
     * null.
     */
    @SerializedName(value = "info_order")
    public OrderDetailInfo order;
    /**
     * From order_plan: one PlanItem per amount due, each with its pay item code.
     */
    @SerializedName(value = "order_plan")
    public List<PlanItem> plan;
    /**
     * From info_product; only a product name is kept.
     */
    @SerializedName(value = "info_product")
    public ProductInfo product;
    /**
     * From caregiver_server: one entry per caregiver service period, each with its own caregiver
     * summary.
     */
    @SerializedName(value = "caregiver_server")
    public List<ServiceItem> service;
    /**
     * From info_caregiver, the same key ServiceItem uses for its caregiver in each period.
     */
    @SerializedName(value = "info_caregiver")
    public YuesaoInfo yuesao;

    /**
     * Returns order when it is set; otherwise it throws UninitializedPropertyAccessException
     * naming order, so a missing info_order fails here and not later as a NullPointerException.
     */
    public final OrderDetailInfo getOrder() {
        OrderDetailInfo orderDetailInfo = this.order;
        if (orderDetailInfo != null) {
            return orderDetailInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("order");
        return null;
    }

    /**
     * Same rule as getOrder, for product.
     */
    public final ProductInfo getProduct() {
        ProductInfo productInfo = this.product;
        if (productInfo != null) {
            return productInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("product");
        return null;
    }

    /**
     * Same rule, for the caregiver summary.
     */
    public final YuesaoInfo getYuesao() {
        YuesaoInfo yuesaoInfo = this.yuesao;
        if (yuesaoInfo != null) {
            return yuesaoInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("yuesao");
        return null;
    }

    /**
     * Same rule for the plan: an empty order_plan array gives an empty list and passes, and only
     * null throws.
     */
    public final List<PlanItem> getPlan() {
        List<PlanItem> list = this.plan;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("plan");
        return null;
    }

    /**
     * Same rule for the service periods: empty passes, null throws.
     */
    public final List<ServiceItem> getService() {
        List<ServiceItem> list = this.service;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("service");
        return null;
    }

    /**
     * No check here, so callers must handle null when the reply has no extra charges.
     */
    public final OrderListResponse.ChargeExtra getChargeExtra() {
        return this.charge_extra;
    }

    /**
     * Caregiver summary: id, name, level, an int credit flag and an icon, with the same getters as
     * OrderListResponse.CaregiverInfo.
     */
    public static final class YuesaoInfo implements Serializable {
        private String icon;
        private long id;
        private int is_credit;
        private int level;
        private String name;

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final int getLevel() {
            return this.level;
        }

        public final int getIsCredit() {
            return this.is_credit;
        }

        public final String getIcon() {
            return this.icon;
        }
    }

    /**
     * One period a caregiver serves, with its start and end dates; getYuesao may return null,
     * because nothing checks it.
     */
    public static final class ServiceItem implements Serializable {
        private long caregiver_id;
        private Date service_end;
        private Date service_start;
        @SerializedName(value = "info_caregiver")
        private YuesaoInfo yuesao;

        public final long getCaregiverId() {
            return this.caregiver_id;
        }

        public final Date getServiceStart() {
            return this.service_start;
        }

        public final Date getServiceEnd() {
            return this.service_end;
        }

        public final YuesaoInfo getYuesao() {
            return this.yuesao;
        }
    }

    public static final class ProductInfo implements Serializable {
        private String name;

        public final String getName() {
            return this.name;
        }
    }

    /**
     * One plan entry: the Joda-Money amount to pay and its pay_item code.
     */
    public static final class PlanItem implements Serializable {
        private org.joda.money.Money money_topay;
        private int pay_item;

        public final org.joda.money.Money getMoneyTopay() {
            return this.money_topay;
        }

        public final int getPayItem() {
            return this.pay_item;
        }
    }

    /**
     * Full order record. Amounts are Joda-Money values and province, city and area are int codes.
     * product_days is a double, so a count such as 26.5 is kept whole. service_item has no getter
     * here.
     */
    public static final class OrderDetailInfo implements Serializable {
        private String address;
        private int area;
        private long caregiver_id;
        private int city;
        /**
         * Coupon amount, kept under this spelling and read by getCouponMomey.
         */
        private org.joda.money.Money coupon_momey;
        /**
         * Order creation time, returned by getCreateTime.
         */
        private Date create_at;
        private long id;
        private int level;
        private int num;
        private String order_no;
        private org.joda.money.Money pay_money;
        private String phone;
        /**
         * Pay progress code, returned by getPayStatus.
         */
        private int process;
        private double product_days;
        private int province;
        private String remark;
        private Date schedule_date;
        private Date service_end;
        private int service_item;
        private Date service_start;
        private int status;
        private String title;
        private org.joda.money.Money total_money;
        private String username;

        public final long getId() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getOrderNo() {
            return this.order_no;
        }

        public final int getStatus() {
            return this.status;
        }

        public final Date getScheduleDate() {
            return this.schedule_date;
        }

        public final Date getServiceStart() {
            return this.service_start;
        }

        public final Date getServiceEnd() {
            return this.service_end;
        }

        public final org.joda.money.Money getTotalMoney() {
            return this.total_money;
        }

        public final org.joda.money.Money getCouponMomey() {
            return this.coupon_momey;
        }

        public final org.joda.money.Money getPayMoney() {
            return this.pay_money;
        }

        public final String getPhone() {
            return this.phone;
        }

        public final String getUsername() {
            return this.username;
        }

        public final String getAddress() {
            return this.address;
        }

        public final double getProductDays() {
            return this.product_days;
        }

        public final int getNum() {
            return this.num;
        }

        public final int getProvince() {
            return this.province;
        }

        public final int getCity() {
            return this.city;
        }

        public final int getArea() {
            return this.area;
        }

        public final long getCaregiverId() {
            return this.caregiver_id;
        }

        public final String getRemark() {
            return this.remark;
        }

        /**
         * The lactation service's level: 1 senior, otherwise expert.
         */
        public final int getLevel() {
            return this.level;
        }

        /*
         * The names the order screens read these fields by.
         */

        /** When the order was made: its pay window counts from here. */
        public final Date getCreateTime() {
            return this.create_at;
        }

        /** What is left to pay: 1 all of it, 2 the balance after the deposit, else nothing. */
        public final int getPayStatus() {
            return this.process;
        }
    }
}
