package com.valrelix.fs.ui.order;

import unnamed.Action;
import unnamed.Function1;
import unnamed.Intrinsics;

// Wraps a Kotlin function as an Rx action.
final class OrderCallbackAdapter1 implements Action {
	private final Function1 function;

	OrderCallbackAdapter1(Function1 function) {
		this.function = function;
	}

	@Override
	public final void call(Object o) {
		// The Intrinsics check runs on the function's result, not its input, so the wrapped
		// function must return non-null (it returns Unit).
		Intrinsics.a(function.a(o), "invoke(...)");
	}
}
