/*
 * Paged order list reply. Each OrderListItem bundles an OrderSummary from info_order, a caregiver
 * from info_caregiver, a product group from info_product and optional extra charges. ChargeExtra,
 * ProductGroup and CaregiverInfo are also used by the order detail and pay info replies, so
 * changing them changes those replies too.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class OrderListResponse extends ListResponse {
    /**
     * Starts as an immutable empty list, so a page with no data reads as zero rows; nothing may be
     * added to what getData returns.
     */
    private final List<OrderListItem> data = CollectionsKt.emptyList();

    public final List<OrderListItem> getData() {
        return this.data;
    }

    /**
     * Holder for the extra charge list; data has no default, so its getter may return null.
     */
    public static final class ChargeExtra implements Serializable {
        private List<ChargeExtraItem> data;

        public final List<ChargeExtraItem> getData() {
            return this.data;
        }
    }

    /**
     * One extra charge: a title, a description, a Joda-Money total and an int status; id is held
     * without a getter.
     */
    public static final class ChargeExtraItem implements Serializable {
        private String desc;
        private long id;
        private int status;
        private String title;
        private org.joda.money.Money total_money;

        public final String getTitle() {
            return this.title;
        }

        public final String getDesc() {
            return this.desc;
        }

        public final org.joda.money.Money getTotalMoney() {
            return this.total_money;
        }

        public final int getStatus() {
            return this.status;
        }
    }

    /**
     * The order part of a list row; coupon_momey is held without a getter.
     */
    public static final class OrderSummary implements Serializable {
        private org.joda.money.Money coupon_momey;
        private Date create_at;
        private long id;
        private int level;
        private int num;
        private org.joda.money.Money pay_money;
        private int process;
        private Date schedule_date;
        private int service_item;
        private int status;
        private org.joda.money.Money total_money;

        public final long getId() {
            return this.id;
        }

        public final int getNum() {
            return this.num;
        }

        public final int getStatus() {
            return this.status;
        }

        public final org.joda.money.Money getTotalMoney() {
            return this.total_money;
        }

        public final org.joda.money.Money getPayMoney() {
            return this.pay_money;
        }

        /** The lactation service's level: 1 senior, otherwise expert. */
        public final int getLevel() {
            return this.level;
        }

        /** 1 maternity nanny, 2 lactation, 3 child-care nanny. */
        public final int getServiceType() {
            return this.service_item;
        }

        /** What is left to pay: 1 all of it, 2 the balance after the deposit, else nothing. */
        public final int getPayStatus() {
            return this.process;
        }

        /** When the order was made: its pay window counts from here. */
        public final Date getCreateTime() {
            return this.create_at;
        }

        /**
         * Returns schedule_date under a different name.
         */
        public final Date getServiceDate() {
            return this.schedule_date;
        }
    }

    /**
     * One row of the list; none of its four getters checks for null, so a row without info_order
     * gives callers null.
     */
    public static final class OrderListItem implements Serializable {
        private ChargeExtra charge_extra;
        private CaregiverInfo info_caregiver;
        private OrderSummary info_order;
        private ProductGroup info_product;

        public final CaregiverInfo getInfoCaregiver() {
            return this.info_caregiver;
        }

        public final ProductGroup getInfoProduct() {
            return this.info_product;
        }

        public final ChargeExtra getChargeExtra() {
            return this.charge_extra;
        }

        public final OrderSummary getInfoOrder() {
            return this.info_order;
        }
    }

    /**
     * Product group reference: a display name plus a group id; OrderPayInfoResponse also uses it
     * for its product.
     */
    public static final class ProductGroup implements Serializable {
        private long group_id;
        private String name;

        public final String getName() {
            return this.name;
        }

        public final long getGroupId() {
            return this.group_id;
        }
    }

    /**
     * Caregiver summary; phone is stored, but no getter returns it.
     */
    public static final class CaregiverInfo implements Serializable {
        private String icon;
        private long id;
        private int is_credit;
        private int level;
        private String name;
        private String phone;

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final int getLevel() {
            return this.level;
        }

        /**
         * Credit flag kept as an int code, not a boolean.
         */
        public final int getIsCredit() {
            return this.is_credit;
        }

        public final String getIcon() {
            return this.icon;
        }
    }
}
