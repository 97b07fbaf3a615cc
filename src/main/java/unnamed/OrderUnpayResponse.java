/*
 * Reply with an order_unpay int read through getOrderUnpay; it is zero when the reply leaves it
 * out.
 */
package unnamed;

public final class OrderUnpayResponse extends ApiResponse {
    private int order_unpay;

    public final int getOrderUnpay() {
        return this.order_unpay;
    }
}
