/*
 * Final exception carrying a numeric code and a non-null message, built on CodedException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CodedErrorException extends CodedException {

    public CodedErrorException(int code, String msg) {
        super(code, msg);
        Intrinsics.checkParameterIsNotNull(msg, "msg");
    }
}
