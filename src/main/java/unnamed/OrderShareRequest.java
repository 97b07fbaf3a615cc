/*
 * OrderShare request carrying only an order id.
 */
package unnamed;

@ApiMethod(value = "OrderShare")
public final class OrderShareRequest extends ApiRequest {
    private final long order_id;

    public OrderShareRequest(long order_id) {
        this.order_id = order_id;
    }
}
