package com.valrelix.fs.ui.pub;

import unnamed.Action;
import unnamed.Function1;
import unnamed.Intrinsics;

/**
 * Adapts a one-argument function to an action and requires the function to return a non-null
 * result.
 */
final class FunctionCallbackThree implements Action {
    private final Function1 callback;

    FunctionCallbackThree(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void call(Object p) {
        Object result = this.callback.invoke(p);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
