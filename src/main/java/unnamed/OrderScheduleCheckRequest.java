/*
 * Request under the name OrderScheduteCheck, holding a predict day, a product id and a yuesao id.
 */
package unnamed;

import java.util.Date;

@ApiMethod(value = "OrderScheduteCheck")
public final class OrderScheduleCheckRequest extends ApiRequest {
    private Date predict_day;
    private long product_id;
    private long yuesao_id;
}
