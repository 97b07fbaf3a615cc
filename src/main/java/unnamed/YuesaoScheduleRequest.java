/*
 * Request for the YuesaoSchedule API method carrying a single yuesao_id.
 */
package unnamed;

@ApiMethod(value = "YuesaoSchedule")
public final class YuesaoScheduleRequest extends ApiRequest {

    private final long yuesao_id;

    public YuesaoScheduleRequest(long yuesao_id) {
        this.yuesao_id = yuesao_id;
    }
}
