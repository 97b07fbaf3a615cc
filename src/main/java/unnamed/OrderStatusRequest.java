package unnamed;

/**
 * Removes a nanny of the given role from the user's favourites.
 */
@ApiMethod(value = "OrderStatus")
public final class OrderStatusRequest extends ApiRequest {
    private final long yuesao_id;
    private final long user_id;
    /**
     * Favourites are kept per role, so the role picks the list the nanny leaves.
     */
    private final int role;

    public OrderStatusRequest(long yuesao_id, long user_id, int role) {
        this.yuesao_id = yuesao_id;
        this.user_id = user_id;
        this.role = role;
    }
}
