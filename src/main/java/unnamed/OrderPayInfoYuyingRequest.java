/*
 * OrderPayInfoYuying request naming a user and an order, in the same order as OrderPayInfoRequest.
 */
package unnamed;

@ApiMethod(value = "OrderPayInfoYuying")
public final class OrderPayInfoYuyingRequest extends ApiRequest {
    private final long user_id;
    private final long order_id;

    public OrderPayInfoYuyingRequest(long user_id, long order_id) {
        this.user_id = user_id;
        this.order_id = order_id;
    }
}
