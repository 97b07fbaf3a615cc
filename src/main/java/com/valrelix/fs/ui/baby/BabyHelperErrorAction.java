/*
 * Kotlin function-reference object for RxHelper's errorAction. Invoking it with a Throwable
 * forwards it to RxHelper.handleError and returns Unit. getOwner, getName and getSignature
 * describe the referenced function for Kotlin reflection. INSTANCE is the one instance callers
 * share. A null argument fails checkParameterIsNotNull before handleError runs.
 */
package com.valrelix.fs.ui.baby;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import unnamed.RxHelper;
import kotlin.Unit;

final class BabyHelperErrorAction extends FunctionReference implements Function1 {
    public static final BabyHelperErrorAction INSTANCE = new BabyHelperErrorAction();

    BabyHelperErrorAction() {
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

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void onError(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "p1");
        RxHelper.handleError(th);
    }
}
