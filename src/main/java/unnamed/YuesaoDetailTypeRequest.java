package unnamed;

/**
 * Details of a maternity nanny (role 1) for a service package of day days; user_id is 0 when
 * nobody is logged in.
 */
@ApiMethod(value = "YuesaoDetailType")
public final class YuesaoDetailTypeRequest extends ApiRequest {
    private final long user_id;
    private final long yuesao_id;
    /**
     * Length of the service package in days; the constructor passes it on unchecked.
     */
    private final int day;

    public YuesaoDetailTypeRequest(long user_id, long yuesao_id, int day) {
        this.user_id = user_id;
        this.yuesao_id = yuesao_id;
        this.day = day;
    }
}
