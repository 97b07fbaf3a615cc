package unnamed;

import java.util.Date;

/**
 * One page of maternity nannies (role 1) for a service package of day days, filtered and sorted
 * as the list screen chose; a null filter is not sent.
 */
@ApiMethod(value = "YuesaoList")
public final class YuesaoListRequest extends PageRequest {
    /**
     * Always sent, unlike the boxed filters below, which may be null.
     */
    private final int day;
    private final Date predict_day;
    private final Integer sort;
    private final Integer order;
    private final Integer level;
    /**
     * A filter kept apart from day, the package length; either may be set without the other.
     */
    private final Integer service_day;
    private final Integer area;

    public YuesaoListRequest(PageInfo pageInfo, int day, Date predict_day, Integer sort, Integer order, Integer level, Integer service_day, Integer area) {
        super(pageInfo);
        this.day = day;
        this.predict_day = predict_day;
        this.sort = sort;
        this.order = order;
        this.level = level;
        this.service_day = service_day;
        this.area = area;
    }
}
