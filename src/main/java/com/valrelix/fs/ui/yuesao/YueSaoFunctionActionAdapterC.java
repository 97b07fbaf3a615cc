package com.valrelix.fs.ui.yuesao;

import unnamed.Action;
import unnamed.Function1;
import unnamed.Intrinsics;

/**
 * Adapts a one-argument function to Action and throws if the function returns null.
 */
final class YueSaoFunctionActionAdapterC implements Action {
    private final Function1 action;

    YueSaoFunctionActionAdapterC(Function1 function) {
        this.action = function;
    }

    @Override
    public final void call(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(obj), "invoke(...)");
    }
}
