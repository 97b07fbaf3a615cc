/*
 * Holds service_day as whole Integer values, starting empty; ConfigServiceDaysResponse uses Double
 * instead.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ConfigServiceDayResponse extends ApiResponse {
    private final List<Integer> service_day= CollectionsKt.emptyList();

    public final List<Integer> getServiceDay() {
        return service_day;
    }


}
