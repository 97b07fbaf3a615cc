/*
 * Adapts RxHelper.errorAction into a one-argument Kotlin function object, so it can go wherever a
 * Function1 is expected, such as the error callback of a subscription. The single shared INSTANCE
 * casts its argument to Throwable in invoke and forwards it; owner, name and signature describe
 * the wrapped static method for reflection.
 */
package com.valrelix.fs.ui.pub;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import unnamed.RxHelper;
import kotlin.Unit;

 final class ErrorHandler extends FunctionReference implements Function1 {
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    ErrorHandler() {
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxHelper.class, "app_prodRelease");
    }

    @Override
    public final String getName() {
        return "errorAction";
    }

    @Override
    public final String getSignature() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }

    public final void handleError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "p1");
        RxHelper.errorAction(throwable);
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument passes the cast but is rejected by the parameter check in handleError.
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
