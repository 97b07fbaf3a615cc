/*
 * Request that starts paying for an order. It carries the order and user ids, an int type, a pay
 * channel, an extra_pay int and a user coupon id. The three channel strings are held in static
 * fields and can be read three ways: the public constants, the static getters, and the Companion
 * getters, which call the static getters.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@ApiMethod(value = "OrderPayStart")
public final class OrderPayStartRequest extends ApiRequest {
    public static final OrderPayStartCompanion Companion = new OrderPayStartCompanion((DefaultConstructorMarker) null);
    /**
     * The static block below assigns this same string again.
     */
    private static String CHANNEL_ALIPAY = "alipay";
    private static String CHANNEL_UPACP = "cmb_wallet";
    private static String CHANNEL_WEIXIN = "wx";
    /**
     * The channel names under the names the Kotlin pay screens read them by.
     */
    public static final String channelWeixin = CHANNEL_WEIXIN;
    public static final String channelAlipay = CHANNEL_ALIPAY;
    public static final String channelUpacp = CHANNEL_UPACP;
    private final long order_id;
    private final long user_id;
    private final int type;
    private final String channel;
    private final int extra_pay;
    /**
     * Boxed, so it may be null.
     */
    private final Long coupon_id_user;

    static {
        CHANNEL_ALIPAY = "alipay";
        CHANNEL_WEIXIN = "wx";
        CHANNEL_UPACP = "cmb_wallet";
    }

    public OrderPayStartRequest(long order_id, long user_id, int type, String channel, int extra_pay, Long coupon_id_user) {
        super();
        // super() has already run, but no field is set yet when a null channel throws.
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.order_id = order_id;
        this.user_id = user_id;
        this.type = type;
        this.channel = channel;
        this.extra_pay = extra_pay;
        this.coupon_id_user = coupon_id_user;
    }

    public static final String getChannelAlipay() {
        return CHANNEL_ALIPAY;
    }

    public static final String getChannelWeixin() {
        return CHANNEL_WEIXIN;
    }

    public static final String getChannelUpacp() {
        return CHANNEL_UPACP;
    }

    /**
     * Reached as OrderPayStartRequest.Companion; each getter calls the matching static getter.
     */
    public static final class OrderPayStartCompanion {
        private OrderPayStartCompanion() {
        }

        public OrderPayStartCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final String getChannelAlipay() {
            return OrderPayStartRequest.getChannelAlipay();
        }

        public final String getChannelWeixin() {
            return OrderPayStartRequest.getChannelWeixin();
        }

        public final String getChannelUpacp() {
            return OrderPayStartRequest.getChannelUpacp();
        }
    }
}
