/*
 * Does decimal arithmetic on any Number by turning each side into a BigDecimal from its string
 * form, then returns the result as a double.
 */
package com.garravio.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.jvm.internal.Intrinsics;

public final class NumberMathKt {

    public static final double multiply(Number number, Number number2) {
        Intrinsics.checkParameterIsNotNull(number, "$receiver");
        Intrinsics.checkParameterIsNotNull(number2, "other");
        BigDecimal multiply = toBigDecimal(number).multiply(toBigDecimal(number2));
        Intrinsics.checkExpressionValueIsNotNull(multiply, "this.multiply(other)");
        return multiply.doubleValue();
    }

    public static final double divide(Number number, Number number2, int i) {
        Intrinsics.checkParameterIsNotNull(number, "$receiver");
        Intrinsics.checkParameterIsNotNull(number2, "other");
        // i is the scale of the quotient, so 1 divided by 3 with scale 2 gives 0.33. 2.5 divided
        // by 1 at scale 0 rounds half-even to 2, and a zero divisor throws ArithmeticException.
        return toBigDecimal(number).divide(toBigDecimal(number2), i, RoundingMode.HALF_EVEN).doubleValue();
    }

    public static final BigDecimal toBigDecimal(Number number) {
        Intrinsics.checkParameterIsNotNull(number, "$receiver");
        // The string form keeps the decimal the number prints as, so 0.1 becomes exactly 0.1, not
        // its binary value, and 0.1 times 3 gives 0.3. NaN and infinities have no such form and
        // throw NumberFormatException.
        return new BigDecimal(number.toString());
    }

    public static final double remainder(Number number, Number number2) {
        Intrinsics.checkParameterIsNotNull(number, "$receiver");
        Intrinsics.checkParameterIsNotNull(number2, "other");
        BigDecimal remainder = toBigDecimal(number).remainder(toBigDecimal(number2));
        Intrinsics.checkExpressionValueIsNotNull(remainder, "this.remainder(other)");
        return remainder.doubleValue();
    }
}
