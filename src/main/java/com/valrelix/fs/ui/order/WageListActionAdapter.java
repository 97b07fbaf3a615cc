/*
 * Adapts a Kotlin one-argument function to RxJava 1's Action1 so that a subscribe call can take
 * it.
 */
package com.valrelix.fs.ui.order;

import rx.functions.Action1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Wraps a Kotlin function as an Rx action.
final class WageListActionAdapter implements Action1 {
	private final Function1 function;

	WageListActionAdapter(Function1 function) {
		this.function = function;
	}

	@Override
	public final void call(Object o) {
		// Intrinsics throws if invoke returns null. A function that returns Unit always passes,
		// and its value is then dropped.
		Intrinsics.checkExpressionValueIsNotNull(function.invoke(o), "invoke(...)");
	}
}
