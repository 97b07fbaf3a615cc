/*
 * Exception for network failures that always carries a non-null message.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkException extends Exception {

    private final String message;

    public NetworkException(String msg) {
        super(msg);
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        this.message = msg;
    }

    /**
     * Default-argument bridge: when bit 0 of i is set, str is ignored and the built-in default
     * message is used; the no-argument constructor passes 1.
     */
    public /* synthetic */ NetworkException(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "网络错误" : str);
    }

    public NetworkException() {
        this(null, 1, null);
    }
}
