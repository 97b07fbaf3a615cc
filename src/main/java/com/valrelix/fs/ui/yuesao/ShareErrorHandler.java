/*
 * Singleton Throwable callback wired into YueSaoDetailPresenter.share(). invoke casts its
 * argument, throws on null, forwards the error to RxHelper and returns Unit so that the object
 * satisfies Function1. getOwner points Kotlin reflection at RxHelper's package in module
 * app_prodRelease.
 */
package com.valrelix.fs.ui.yuesao;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxHelper;
import kotlin.Unit;

/**
 * Error callback for the share() request; it delegates to RxHelper.errorAction and reports
 * the same name and signature.
 */
final class ShareErrorHandler extends FunctionReference implements Function1 {
    public static final ShareErrorHandler INSTANCE = new ShareErrorHandler();

    ShareErrorHandler() {
        // The value 1 is the arity of the referenced function.
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxHelper.class, "app_prodRelease");
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        handleError(th);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "p1");
        RxHelper.errorAction(th);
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
