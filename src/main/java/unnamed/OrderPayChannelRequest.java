package unnamed;

/**
 * Pays what is left of a child-care order through a payment channel (wx, alipay, cmb_wallet).
 */
@ApiMethod(value = "OrderPayChannel")
public final class OrderPayChannelRequest extends ApiRequest {
    private final long order_id;
    private final long user_id;
    /**
     * The field names are sent as the keys, so keep order_id, user_id and channel spelled as they
     * are.
     */
    private final String channel;

    public OrderPayChannelRequest(long order_id, long user_id, String channel) {
        this.order_id = order_id;
        this.user_id = user_id;
        this.channel = channel;
    }
}
