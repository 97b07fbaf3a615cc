/*
 * SmsCheckUser request pairing a mobile number with a code; both must be non-null, mobile is
 * checked first, and the checks run after super().
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiMethod(value = "SmsCheckUser")
public final class SmsCheckUserRequest extends ApiRequest {
    private final String mobile;
    private final String code;

    public SmsCheckUserRequest(String mobile, String code) {
        super();
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(code, "code");
        this.mobile = mobile;
        this.code = code;
    }
}
