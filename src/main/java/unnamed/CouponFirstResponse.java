/*
 * Reply listing first-time coupons under coupon_first, reusing the coupon-list item type; the list
 * starts empty.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CouponFirstResponse extends ApiResponse {
    private final List<CouponListResponse.CouponItem> coupon_first = CollectionsKt.emptyList();

    public final List<CouponListResponse.CouponItem> getCouponFirst() {
        return this.coupon_first;
    }
}
