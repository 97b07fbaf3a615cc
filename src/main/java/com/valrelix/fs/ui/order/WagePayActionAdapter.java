package com.valrelix.fs.ui.order;

import rx.functions.Action1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Wraps a Kotlin function as an Rx action.
// Nothing uses it: WagePayPresenter.kt passes ::errorAction to subscribe, and Kotlin makes that adapter itself.
final class WagePayActionAdapter implements Action1 {
	private final Function1 function;

	WagePayActionAdapter(Function1 function) {
		// A null function is stored as is and only fails once call runs.
		this.function = function;
	}

	/**
	 * Rx actions return nothing, so the function's result is checked and then dropped.
	 */
	@Override
	public final void call(Object o) {
		// The Intrinsics check tests the function's result, so the wrapped function must return
		// non-null, such as Unit.
		Intrinsics.checkExpressionValueIsNotNull(function.invoke(o), "invoke(...)");
	}
}
