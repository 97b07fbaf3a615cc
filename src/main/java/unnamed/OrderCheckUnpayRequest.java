/*
 * OrderCheckUnpay request carrying only the user id given to it.
 */
package unnamed;

@ApiMethod(value = "OrderCheckUnpay")
public final class OrderCheckUnpayRequest extends ApiRequest {
    private final long user_id;

    public OrderCheckUnpayRequest(long user_id) {
        this.user_id = user_id;
    }
}
