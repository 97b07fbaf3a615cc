package unnamed;

/**
 * The month chart of the days a nanny is booked.
 */
@ApiMethod(value = "YuesaoScheduleDetail")
public final class YuesaoScheduleDetailRequest extends ApiRequest {
    /**
     * The nanny whose bookings are asked for, set once here.
     */
    private final long yuesao_id;

    public YuesaoScheduleDetailRequest(long yuesao_id) {
        this.yuesao_id = yuesao_id;
    }
}
