package com.valrelix.fs.ui.order;

import unnamed.Action;
import unnamed.Function1;
import unnamed.Intrinsics;

// Wraps a Kotlin function as an Rx action.
final class OrderCallbackAdapter9 implements Action {
	private final Function1 function;

	OrderCallbackAdapter9(Function1 function) {
		this.function = function;
	}

	@Override
	public final void call(Object o) {
		// The Intrinsics check tests the function's result, so the wrapped function must return
		// non-null, such as Unit.
		Intrinsics.a(function.a(o), "invoke(...)");
	}
}
