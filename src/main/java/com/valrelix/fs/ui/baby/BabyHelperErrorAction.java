package com.valrelix.fs.ui.baby;

import unnamed.DeclarationContainer;
import unnamed.Function1;
import unnamed.FunctionReferenceBase;
import unnamed.Intrinsics;
import unnamed.Reflection;
import unnamed.RxHelper;
import unnamed.Unit;

/**
 * Function-reference object forwarding errors to the shared RxHelper handler; the getters describe
 * that target.
 */
final class BabyHelperErrorAction extends FunctionReferenceBase implements Function1 {
    public static final BabyHelperErrorAction INSTANCE = new BabyHelperErrorAction();

    BabyHelperErrorAction() {
        super(1);
    }

    @Override
    public final DeclarationContainer getOwner() {
        return Reflection.a(RxHelper.class, "app_prodRelease");
    }

    @Override
    public final String getName() {
        return "errorAction";
    }

    /**
     * JVM descriptor: takes a Throwable and returns void.
     */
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
        // Rejects a null throwable before it is handled.
        Intrinsics.b(th, "p1");
        RxHelper.handleError(th);
    }
}
