package com.valrelix.fs.ui.yuesao;

import unnamed.Action;
import unnamed.Function1;
import unnamed.Intrinsics;

/**
 * Function-to-Action adapter that requires a non-null return value.
 */
final class YueSaoFunctionActionAdapterG implements Action {
    private final Function1 action;

    YueSaoFunctionActionAdapterG(Function1 function) {
        this.action = function;
    }

    @Override
    public final void call(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(obj), "invoke(...)");
    }
}
