package unnamed;

/**
 * Unpaid-order reply; the count is 0 when the reply leaves it out.
 */
public final class OrderUnpayResponse extends ApiResponse {
    private int order_unpay;

    public final int getOrderUnpay() {
        return this.order_unpay;
    }

    /**
     * The count, under the name the order confirmation presenters read it.
     */
    public final int getCount() {
        return this.order_unpay;
    }
}
