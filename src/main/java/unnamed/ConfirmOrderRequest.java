package unnamed;

/**
 * Adds a nanny of the given role to the user's favourites.
 */
@ApiMethod(value = "ConfirmOrder")
public final class ConfirmOrderRequest extends ApiRequest {
    /**
     * Gson writes field names as the JSON keys, so these keep the server's spelling.
     */
    private final long user_id;
    private final long yuesao_id;
    private final int role;

    public ConfirmOrderRequest(long user_id, long yuesao_id, int role) {
        this.user_id = user_id;
        this.yuesao_id = yuesao_id;
        this.role = role;
    }
}
