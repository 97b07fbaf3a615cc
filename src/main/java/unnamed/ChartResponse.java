package unnamed;

/**
 * The month chart of a nanny (YuesaoScheduleDetailRequest and YuesaoScheduleInfoDetailRequest) as
 * the chart screen reads it.
 */
public class ChartResponse extends ScheduleDetailResponse {
}
