/*
 * Sends a user id and an order id; order_id is a boxed Long, so unlike user_id it may be null.
 */
package unnamed;

/**
 * 可用的优惠券列表
 */
@ApiMethod(value = "CouponUserActive")
public final class CouponUserActiveRequest extends ApiRequest {
    public CouponUserActiveRequest(long user_id, Long order_id) {
        this.user_id = user_id;
        this.order_id = order_id;
    }

    private final long user_id;
    private final Long order_id;
}
