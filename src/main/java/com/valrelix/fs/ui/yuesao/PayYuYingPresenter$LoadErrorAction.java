package com.valrelix.fs.ui.yuesao;

import unnamed.Function1;
import unnamed.FunctionReference;
import unnamed.Intrinsics;
import unnamed.KDeclarationContainer;
import unnamed.Reflection;
import unnamed.RxHelper;
import unnamed.Unit;

/**
 * Function reference wrapper that routes load errors for PayYuYingPresenter to
 * RxHelper.errorAction. It keeps a single shared INSTANCE.
 */
final class PayYuYingPresenter$LoadErrorAction extends FunctionReference implements Function1 {

    public static final PayYuYingPresenter$LoadErrorAction INSTANCE = new PayYuYingPresenter$LoadErrorAction();

    PayYuYingPresenter$LoadErrorAction() {
        super(1);
    }

    @Override
    public final KDeclarationContainer a() {
        return Reflection.a(RxHelper.class, "app_prodRelease");
    }

    @Override
    public Object invoke(Object error) {
        this.handleError((Throwable) error);
        return Unit.INSTANCE;
    }

    /**
     * Rejects a null throwable before forwarding it to the shared error handler.
     */
    public final void handleError(Throwable p1) {
        Intrinsics.b(p1, "p1");
        RxHelper.errorAction(p1);
    }

    @Override
    public final String b() {
        return "errorAction";
    }

    @Override
    public final String c() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }
}
