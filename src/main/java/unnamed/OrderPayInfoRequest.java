/*
 * OrderPayInfo request naming a user and an order; the user id comes first.
 */
package unnamed;

@ApiMethod(value = "OrderPayInfo")
public final class OrderPayInfoRequest extends ApiRequest {
    private final long user_id;
    private final long order_id;

    public OrderPayInfoRequest(long user_id, long order_id) {
        this.user_id = user_id;
        this.order_id = order_id;
    }
}
