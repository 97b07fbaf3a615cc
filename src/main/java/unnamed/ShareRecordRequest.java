package unnamed;

/**
 * What to share when the user shares a nanny of the given role.
 */
@ApiMethod(value = "ShareRecord")
public final class ShareRecordRequest extends ApiRequest {
    private final long yuesao_id;
    /**
     * 1 for a maternity nanny and 2 for a child-care nanny, as in the detail calls.
     */
    private final int role;

    public ShareRecordRequest(long yuesao_id, int role) {
        this.yuesao_id = yuesao_id;
        this.role = role;
    }
}
