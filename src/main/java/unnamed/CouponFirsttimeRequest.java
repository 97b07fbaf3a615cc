/*
 * CouponFirsttime request carrying only the user id it is built with.
 */
package unnamed;

@ApiMethod(value = "CouponFirsttime")
public final class CouponFirsttimeRequest extends ApiRequest {
    private final long user_id;

    public CouponFirsttimeRequest(long user_id) {
        this.user_id = user_id;
    }
}
