/*
 * Adapts a Kotlin Function1 to an RxJava Action1. OwnerFragment uses it to pass ErrorAction as a
 * subscription's error callback, and a null result throws.
 */
package com.valrelix.fs.ui.mine;

import rx.functions.Action1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionHandler implements Action1
{
	@Override
	public final void call(Object value)
	{
		Intrinsics.checkExpressionValueIsNotNull(action.invoke(value), "invoke(...)");
	}

	FunctionHandler(Function1 action)
	{
		super();

		this.action = action;
	}

	private final Function1 action;
}
