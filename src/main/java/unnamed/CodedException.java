/*
 * Exception that keeps an integer code beside its message; the Kotlin check rejects a null msg,
 * but only after super has already received it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class CodedException extends Exception {

    private final int code;
    private final String message;

    public CodedException(int code, String msg) {
        super(msg);
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        this.code = code;
        this.message = msg;
    }
}
