package unnamed;

/**
 * Reply of the calls that create a record (order, address, user record): the id of that record.
 */
public class ChargeBase extends ApiResponse {
    /**
     * Stays 0 when the reply carries no id, since Gson leaves a missing field at its default.
     */
    private long id;

    public final long getId() {
        return id;
    }
}
