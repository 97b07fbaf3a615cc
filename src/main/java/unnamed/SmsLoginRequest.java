/*
 * Request for the SmsLoginUser API method carrying only a mobile number; a null number is rejected
 * at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@ApiMethod(value = "SmsLoginUser")
public final class SmsLoginRequest extends ApiRequest {

    private final String mobile;

    public SmsLoginRequest(String mobile) {
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        this.mobile = mobile;
    }
}
