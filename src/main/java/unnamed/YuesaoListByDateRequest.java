package unnamed;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One page of nannies free from a date, filtered and sorted as the list screen chose; role 2 (the
 * child-care nannies) unless another role is given.
 */
@ApiMethod(value = "YuesaoListByDate")
public final class YuesaoListByDateRequest extends PageRequest {
    private final Date predict_day;
    private final Integer sort;
    private final Integer order;
    private final Integer age;
    private final Integer level;
    private final Integer area;
    /**
     * May be null only when a caller passes null to the main constructor.
     */
    private final Integer role;

    public YuesaoListByDateRequest(PageInfo pageInfo, Date predict_day, Integer sort, Integer order, Integer age, Integer level, Integer area, Integer role) {
        super(pageInfo);
        this.predict_day = predict_day;
        this.sort = sort;
        this.order = order;
        this.age = age;
        this.level = level;
        this.area = area;
        this.role = role;
    }

    /**
     * Default-argument form: bit 128 of the mask sets the role to 2.
     */
    public YuesaoListByDateRequest(PageInfo pageInfo, Date predict_day, Integer sort, Integer order, Integer age, Integer level, Integer area, Integer role, int mask, DefaultConstructorMarker marker) {
        // Role is the eighth parameter, so its default bit is 1 << 7 = 128 (pageInfo is 1,
        // predict_day 2, up to area 64). When the bit is set, any role passed is ignored.
        this(pageInfo, predict_day, sort, order, age, level, area, (mask & 128) != 0 ? Integer.valueOf(2) : role);
    }
}
