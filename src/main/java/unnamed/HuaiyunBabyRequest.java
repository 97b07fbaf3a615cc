/*
 * HuaiyunBaby request for a schedule date and a day count; the date must not be null, while the
 * count is stored as given, zero included.
 */
package unnamed;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

@ApiMethod(value = "HuaiyunBaby")
public final class HuaiyunBabyRequest extends ApiRequest {
    private final Date schedule_date;
    private final int day_count;

    public HuaiyunBabyRequest(Date schedule_date, int day_count) {
        super();
        Intrinsics.checkNotNullParameter(schedule_date, "schedule_date");
        this.schedule_date = schedule_date;
        this.day_count = day_count;
    }
}
