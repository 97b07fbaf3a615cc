/*
 * Wraps RxHelper.errorAction as a Kotlin Function1 that ConfirmOrderYuYingPresenter.onLoad passes,
 * via YuYingFunctionActionAdapter, as the error callback of the saved-address request.
 */
package com.valrelix.fs.ui.order;

import unnamed.RxHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class YuYingAddressErrorAction extends FunctionReference implements Function1 {
    /**
     * One stateless instance reused by every subscription.
     */
    public static final YuYingAddressErrorAction INSTANCE = new YuYingAddressErrorAction();
    
    YuYingAddressErrorAction() {
        // Arity 1: the referenced function takes one argument.
        super(1);
    }
    
    @java.lang.Override()
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(RxHelper.class, "app_prodRelease");
    }
    
    @java.lang.Override()
    public java.lang.Object invoke(java.lang.Object o) {
        // Casting to Throwable means any other argument throws ClassCastException; Unit satisfies
        // Function1's return type.
        invoke((java.lang.Throwable) o);
        return Unit.INSTANCE;
    }
    
    public final void invoke(java.lang.Throwable p1) {
        RxHelper.errorAction(p1);
    }
    
    @java.lang.Override()
    public final java.lang.String getName() {
        return "errorAction";
    }
    
    @java.lang.Override()
    public final java.lang.String getSignature() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }
}
