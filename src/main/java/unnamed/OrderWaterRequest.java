/*
 * OrderWater request naming a user and an order; the user id comes first.
 */
package unnamed;

@ApiMethod(value = "OrderWater")
public final class OrderWaterRequest extends ApiRequest {
    private final long user_id;
    private final long order_id;

    public OrderWaterRequest(long user_id, long order_id) {
        this.user_id = user_id;
        this.order_id = order_id;
    }
}
