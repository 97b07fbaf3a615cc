/*
 * Adapts a Kotlin Function1 to an RxJava Action1: call forwards each value to the wrapped function
 * and throws if it returns null.
 */
package com.valrelix.fs.ui.mine;

import rx.functions.Action1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionAction implements Action1
{
	@Override
	public final void call(Object value)
	{
		Intrinsics.checkExpressionValueIsNotNull(action.invoke(value), "invoke(...)");
	}

	FunctionAction(Function1 action)
	{
		super();

		this.action = action;
	}

	private final Function1 action;
}
