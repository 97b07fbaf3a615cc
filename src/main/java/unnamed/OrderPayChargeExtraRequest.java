/*
 * OrderPayChargeExtra request for an order, a user and a pay channel; the order id comes first,
 * and a null channel throws before any field is set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiMethod(value = "OrderPayChargeExtra")
public final class OrderPayChargeExtraRequest extends ApiRequest {
    private final long order_id;
    private final long user_id;
    private final String channel;

    public OrderPayChargeExtraRequest(long order_id, long user_id, String channel) {
        super();
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.order_id = order_id;
        this.user_id = user_id;
        this.channel = channel;
    }
}
