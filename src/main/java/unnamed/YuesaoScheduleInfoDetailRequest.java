package unnamed;

/**
 * The month chart of the days a nanny is booked.
 */
@ApiMethod(value = "YuesaoScheduleInfoDetail")
public final class YuesaoScheduleInfoDetailRequest extends ApiRequest {
    /**
     * The nanny whose bookings are asked for, set once here.
     */
    private final long yuesao_id;

    public YuesaoScheduleInfoDetailRequest(long yuesao_id) {
        this.yuesao_id = yuesao_id;
    }
}
