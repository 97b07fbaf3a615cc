package com.valrelix.fs.ui.order;

import unnamed.Action;
import unnamed.Function1;
import unnamed.Intrinsics;

// Wraps a Kotlin function as an Rx action.
final class OrderCallbackAdapter6 implements Action {
	private final Function1 function;

	OrderCallbackAdapter6(Function1 function) {
		this.function = function;
	}

	@Override
	public final void call(Object o) {
		// The wrapped function must return non-null (it returns Unit), because the Intrinsics
		// check tests the result.
		Intrinsics.a(function.a(o), "invoke(...)");
	}
}
