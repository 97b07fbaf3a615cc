package com.valrelix.fs.ui.yuesao;

import unnamed.Action;
import unnamed.Function1;
import unnamed.Intrinsics;

/**
 * Adapts a function to Action and treats a null return value as an error.
 */
final class YueSaoFunctionActionAdapterE implements Action {
    private final Function1 action;

    YueSaoFunctionActionAdapterE(Function1 function) {
        this.action = function;
    }

    @Override
    public final void call(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(obj), "invoke(...)");
    }
}
