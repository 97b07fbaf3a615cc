/*
 * Reply holding one charge string; getCharge returns it, or throws
 * UninitializedPropertyAccessException while the field is null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ChargeResponse extends ChargeBase {
    public String charge;

    public final String getCharge() {
        String str = this.charge;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("charge");
        return null;
    }
}
