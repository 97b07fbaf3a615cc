package unnamed;

/**
 * The busy periods of a child-care nanny (role 2).
 */
@ApiMethod(value = "YuesaoScheduleInfo")
public final class YuesaoScheduleInfoRequest extends ApiRequest {
    /**
     * The nanny whose busy periods are asked for, set once.
     */
    private final long yuesao_id;

    public YuesaoScheduleInfoRequest(long yuesao_id) {
        this.yuesao_id = yuesao_id;
    }
}
