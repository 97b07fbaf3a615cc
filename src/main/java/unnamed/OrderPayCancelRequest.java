/*
 * OrderPayCancel request for an order and a user; the order id comes first, unlike in
 * OrderPayInfoRequest, so swapped arguments still compile.
 */
package unnamed;

@ApiMethod(value = "OrderPayCancel")
public final class OrderPayCancelRequest extends ApiRequest {
    private final long order_id;
    private final long user_id;

    public OrderPayCancelRequest(long order_id, long user_id) {
        this.order_id = order_id;
        this.user_id = user_id;
    }
}
