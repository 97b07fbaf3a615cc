package com.valrelix.fs.ui.mine;

import unnamed.DeclarationContainer;
import unnamed.Function1;
import unnamed.FunctionReferenceBase;
import unnamed.Intrinsics;
import unnamed.Reflection;
import unnamed.RxHelper;
import unnamed.Unit;

/**
 * Function-reference object routing errors to the RxHelper handler.
 */
final class ChangeNameErrorAction extends FunctionReferenceBase implements Function1 {
    public static final ChangeNameErrorAction INSTANCE = new ChangeNameErrorAction();

    ChangeNameErrorAction() {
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
        // Rejects a null throwable before handling.
        Intrinsics.b(th, "p1");
        RxHelper.handleError(th);
    }
}
