package unnamed;

import java.util.List;

public final class ConfigServiceDayResponse extends ApiResponse {
    /**
     * Whole days, unlike the double list in ConfigServiceDaysResponse.
     */
    private final List<Integer> service_day= CollectionsUtils.emptyList();

    public final List<Integer> getServiceDay() {
        return service_day;
    }


}
