/*
 * Builds the OrderInsertYuying call for one skiller, resolved to InsertResponse like
 * OrderInsertRequest. Unlike that call, it takes a primitive skiller_id, so an id is always sent,
 * and it has no level or refer_id.
 */
package unnamed;

import java.util.Date;

/**
 * 预约下单
 * 
 */
@ApiMethod(value = "OrderInsertYuying")
public final class OrderInsertYuyingRequest extends ApiRequest {

    /**
     * Only coupon_id_user is boxed and may be null; every other argument is a primitive or a plain
     * reference.
     */
    public OrderInsertYuyingRequest(long user_id,
                                    long address_id,
                                    long skiller_id,
                                    Date predict_day,
                                    int num,
                                    String remark,
                                    double service_days,
                                    Long coupon_id_user) {
        super();
        this.user_id = user_id;
        this.address_id = address_id;
        this.skiller_id = skiller_id;
        this.predict_day = predict_day;
        this.num = num;
        this.remark = remark;
        this.service_days = service_days;
        this.coupon_id_user = coupon_id_user;
    }

    private final long user_id;//用户ID
    private final long address_id;//地址ID
    private final long skiller_id;//服务人员ID
    private final Date predict_day;//预产期
    private final int num;
    private final String remark;//备注
    private final double service_days;//服务天数
    private final Long coupon_id_user;//优惠券userID
}
