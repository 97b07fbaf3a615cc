package com.valrelix.fs.ui.pub;

import unnamed.Action;
import unnamed.Function1;
import unnamed.Intrinsics;

/**
 * Adapts a one-argument function to an action, requiring the function's result to be non-null.
 */
final class FunctionCallbackOne implements Action {
    private final Function1 callback;

    FunctionCallbackOne(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void call(Object p) {
        Object result = this.callback.invoke(p);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
