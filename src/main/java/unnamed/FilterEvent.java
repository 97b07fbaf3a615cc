package unnamed;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

/**
 * The choices of the nanny filter: service date, level (category), age group (subType) and
 * province (region). Each may be null, meaning no filter on it.
 */
public final class FilterEvent extends BaseEvent {
    @Nullable
    private final Date date;
    /**
     * Boxed, so null can mean no choice, apart from the value 0.
     */
    @Nullable
    private final Integer category;
    @Nullable
    private final Integer subType;
    @Nullable
    private final Integer region;

    public FilterEvent(@Nullable Date date, @Nullable Integer category, @Nullable Integer subType,
                       @Nullable Integer region) {
        // The Date is kept, not copied, so a caller changing it after posting changes what
        // handlers read.
        this.date = date;
        this.category = category;
        this.subType = subType;
        this.region = region;
    }

    @Nullable
    public final Date getDate() {
        return this.date;
    }

    @Nullable
    public final Integer getCategory() {
        return this.category;
    }

    @Nullable
    public final Integer getSubType() {
        return this.subType;
    }

    @Nullable
    public final Integer getRegion() {
        return this.region;
    }
}
