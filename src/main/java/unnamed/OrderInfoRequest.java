/*
 * OrderInfo request naming a user and an order by id, both stored as given.
 */
package unnamed;

@ApiMethod(value = "OrderInfo")
public final class OrderInfoRequest extends ApiRequest {
    private final long user_id;
    private final long order_id;

    public OrderInfoRequest(long user_id, long order_id) {
        this.user_id = user_id;
        this.order_id = order_id;
    }
}
