/*
 * Wraps RxHelper.errorAction as a one-argument Kotlin function reference, used as the failure
 * handler when PayPresenter.loadData subscribes to the pay-status request. PayActionAdapter
 * receives the shared INSTANCE. Each invoke casts the argument to Throwable, hands it to
 * errorAction and returns Unit, because Function1 must produce a value.
 */
package com.valrelix.fs.ui.yuesao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxHelper;
import kotlin.Unit;

final class PayLoadErrorAction extends FunctionReference implements Function1 {

    public static final PayLoadErrorAction INSTANCE = new PayLoadErrorAction();

    PayLoadErrorAction() {
        // The arity of 1 passed to the superclass matches the single Throwable parameter named in
        // getSignature.
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxHelper.class, "app_prodRelease");
    }

    @Override
    public Object invoke(Object error) {
        this.handleError((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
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
