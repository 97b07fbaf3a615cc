/*
 * Builds the OrderInsert call that places an order; ApiRouter resolves the reply to
 * InsertResponse. The explicit super() runs ApiRequest's constructor first, which stamps version,
 * token and city code before these fields are set.
 */
package unnamed;

import java.util.Date;

/**
 * 下单
 */
@ApiMethod(value = "OrderInsert")
public final class OrderInsertRequest extends ApiRequest {

    /**
     * yuesao_id, level, coupon_id_user and refer_id are boxed, so they may be null; user_id,
     * address_id, num and service_days cannot be.
     */
    public OrderInsertRequest(long user_id,
                              long address_id,
                              Long yuesao_id,
                              Integer level,
                              Date predict_day,
                              int num,
                              String remark,
                              double service_days,
                              Long coupon_id_user,
                              Long refer_id) {
        super();
        this.user_id = user_id;
        this.address_id = address_id;
        this.yuesao_id =yuesao_id;
        this.level =level;
        this.predict_day =predict_day;
        this.num =num;
        this.remark =remark;
        this.service_days =service_days;
        this.coupon_id_user =coupon_id_user;
        this.refer_id =refer_id;
    }

    private final long user_id;//用户ID
    private final long address_id;//地址ID
    private final Long yuesao_id;//悦嫂ID
    private final Integer level;
    private final Date predict_day;//预产期
    private final int num;
    private final String remark;//备注
    /**
     * A double, so a partial day count such as 26.5 is kept as given.
     */
    private final double service_days;//服务天数
    private final Long coupon_id_user;//优惠券ID
    private final Long refer_id;
}
