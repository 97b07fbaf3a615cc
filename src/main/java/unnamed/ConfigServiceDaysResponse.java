/*
 * Reply to ConfigReorderRequest: service_days as Double values, so fractional counts fit; the list
 * starts empty.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ConfigServiceDaysResponse extends ApiResponse {
    private final List<Double> service_days= CollectionsKt.emptyList();

    public final List<Double> getServiceDays() {
        return service_days;
    }
}
