/*
 * CouponPwChange request carrying a user id and a code; a null code makes the Kotlin parameter
 * check throw.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiMethod(value = "CouponPwChange")
public final class CouponPwChangeRequest extends ApiRequest {
    private final long user_id;
    private final String code;

    public CouponPwChangeRequest(long user_id, String code) {
        super();
        Intrinsics.checkNotNullParameter(code, "code");
        this.user_id = user_id;
        this.code = code;
    }
}
