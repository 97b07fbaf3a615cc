package unnamed;

import java.util.Map;

/**
 * The month chart of a nanny: year -> two-digit month -> day of month -> "1" for a booked day,
 * e.g. {"2024":{"05":{"1":"1"}}}.
 */
public class ScheduleDetailResponse extends ApiResponse {
    /**
     * Null if the reply has no data; a day missing from the map is not booked.
     */
    private Map<String, Map<String, Map<String, String>>> data;

    public final Map<String, Map<String, Map<String, String>>> getData() {
        return data;
    }
}
