/*
 * Paged CouponList request for one user id and an int type; the page info goes to PageRequest
 * before the null check runs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiMethod(value = "CouponList")
public final class CouponListRequest extends PageRequest {
    private final long user_id;
    private final int type;

    public CouponListRequest(PageInfo pageInfo, long user_id, int type) {
        super(pageInfo);
        Intrinsics.checkNotNullParameter(pageInfo, "pageInfo");
        this.user_id = user_id;
        this.type = type;
    }
}
