/*
 * Wraps RxHelper.errorAction as a one-argument function object, so it can be passed where a
 * Function1 is expected, as MonthChartPresenter does for subscription errors. The generic invoke
 * casts its argument to Throwable, forwards it and returns Unit. getOwner, getName and
 * getSignature describe the referenced function to Kotlin reflection.
 */
package com.valrelix.fs.ui.yuesao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxHelper;
import kotlin.Unit;

final class ErrorAction extends FunctionReference implements Function1 {
    /**
     * One shared instance, since the wrapper holds no state.
     */
    public static final ErrorAction INSTANCE = new ErrorAction();

    ErrorAction() {
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxHelper.class, "app_prodRelease");
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable p1) {
        RxHelper.errorAction(p1);
    }

    @Override
    public final String getName() {
        return "errorAction";
    }

    @Override
    public final String getSignature() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }
}
