package com.valrelix.fs.ui.order;

import kotlin.jvm.functions.Function1;
import rx.functions.Action1;

/**
 * ConfirmOrderYuYingPresenter's name for OrderCallbackAdapter1: runs a Kotlin function as an Rx action.
 */
final class YuYingFunctionActionAdapter implements Action1 {
    private final Action1 action;

    YuYingFunctionActionAdapter(Function1 function) {
        this.action = new OrderCallbackAdapter1(function);
    }

    @Override
    public void call(Object o) {
        action.call(o);
    }
}
