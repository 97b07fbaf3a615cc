/*
 * Turns RxHelper.handleError into a one-argument function object, used through its static INSTANCE
 * and wrapped in ConfirmCuiRuActionAdapter by fetchOrder, only when orderId is positive, as the
 * price request's error callback; the reflection methods report it as errorAction owned by
 * RxHelper's package.
 */
package com.valrelix.fs.ui.order;

import unnamed.RxHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Singleton error action for the order price fetch; it passes the Throwable to
 * RxHelper.handleError and returns Unit.INSTANCE.
 */
final class ConfirmOrderErrorHandler extends FunctionReference implements Function1 {
    public static final ConfirmOrderErrorHandler INSTANCE = new ConfirmOrderErrorHandler();

    ConfirmOrderErrorHandler() {
        // Arity 1 matches the single Throwable that invoke receives.
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxHelper.class, "app_prodRelease");
    }

    @Override
    public final Object invoke(Object p1) {
        handleError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable p1) {
        // A null error fails here, before RxHelper.handleError is reached.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        RxHelper.handleError(p1);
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
