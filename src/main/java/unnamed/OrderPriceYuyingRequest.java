/*
 * OrderPriceYuying request for a user and a skiller, with a count, a double service day count and
 * a predict day that must not be null; the user id comes before the skiller id.
 */
package unnamed;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

@ApiMethod(value = "OrderPriceYuying")
public final class OrderPriceYuyingRequest extends ApiRequest {
    private final long user_id;
    private final long skiller_id;
    private final int num;
    private final double service_days;
    private final Date predict_day;

    public OrderPriceYuyingRequest(long user_id, long skiller_id, int num, double service_days, Date predict_day) {
        super();
        Intrinsics.checkNotNullParameter(predict_day, "predict_day");
        this.user_id = user_id;
        this.skiller_id = skiller_id;
        this.num = num;
        this.service_days = service_days;
        this.predict_day = predict_day;
    }
}
