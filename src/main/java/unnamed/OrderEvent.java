package unnamed;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

public final class  OrderEvent extends BaseEvent {
    @Nullable
    private final Date date;
    /**
     * A primitive, so unlike the other fields it always holds a value.
     */
    private final int type;
    @Nullable
    private final Integer firstCode;
    @Nullable
    private final Integer secondCode;
    @Nullable
    private final Integer thirdCode;

    @Nullable
    public final Date getDate() {
        return this.date;
    }

    public final int getType() {
        return this.type;
    }

    @Nullable
    public final Integer getFirstCode() {
        return this.firstCode;
    }

    @Nullable
    public final Integer getSecondCode() {
        return this.secondCode;
    }

    @Nullable
    public final Integer getThirdCode() {
        return this.thirdCode;
    }

    /**
     * No argument is checked, so callers of the getters must handle null for the date and for each
     * code.
     */
    public OrderEvent(@Nullable Date date, int type, @Nullable Integer firstCode, @Nullable Integer secondCode, @Nullable Integer thirdCode) {
        this.date = date;
        this.type = type;
        this.firstCode = firstCode;
        this.secondCode = secondCode;
        this.thirdCode = thirdCode;
    }
}
