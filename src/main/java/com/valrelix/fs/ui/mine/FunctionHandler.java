package com.valrelix.fs.ui.mine;

import unnamed.Action;
import unnamed.Function1;
import unnamed.Intrinsics;

/**
 * Adapts a Function1 to an Action; used here as the error callback of a subscription.
 */
final class FunctionHandler implements Action
{
	@Override
	public final void call(Object _obj)
	{
		Intrinsics.checkExpressionValueIsNotNull(action.invoke(_obj), "invoke(...)");
	}

	FunctionHandler(Function1 action)
	{
		super();

		this.action = action;
	}

	private final Function1 action;
}
