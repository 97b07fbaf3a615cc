/*
 * OrderPayYuyingSalay request carrying a plan id, an order id, a user id and a non-null channel;
 * the three longs sit side by side, so swapping them still compiles.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiMethod(value = "OrderPayYuyingSalay")
public final class OrderPayYuyingSalayRequest extends ApiRequest {
    private final long plan_id;
    private final long order_id;
    private final long user_id;
    private final String channel;

    public OrderPayYuyingSalayRequest(long plan_id, long order_id, long user_id, String channel) {
        super();
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.plan_id = plan_id;
        this.order_id = order_id;
        this.user_id = user_id;
        this.channel = channel;
    }
}
