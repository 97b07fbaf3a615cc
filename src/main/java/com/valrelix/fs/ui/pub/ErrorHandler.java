package com.valrelix.fs.ui.pub;

import unnamed.DeclarationContainer;
import unnamed.Function1;
import unnamed.FunctionRef;
import unnamed.Intrinsics;
import unnamed.Reflection;
import unnamed.RxHelper;
import unnamed.Unit;

 /**
  * Function object that forwards a stream error to the shared error action, so it can be passed
  * where a one-argument callback is expected.
  */
 final class ErrorHandler extends FunctionRef implements Function1 {
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    ErrorHandler() {
        super(1);
    }

    @Override
    public final DeclarationContainer a() {
        return Reflection.a(RxHelper.class, "app_prodRelease");
    }

    @Override
    public final String b() {
        return "errorAction";
    }

    @Override
    public final String c() {
        return "errorAction(Ljava/lang/Throwable;)V";
    }

    /**
     * The throwable must not be null.
     */
    public final void handleError(Throwable throwable) {
        Intrinsics.b(throwable, "p1");
        RxHelper.errorAction(throwable);
    }

    @Override
    public Object a(Object obj) {
        handleError((Throwable) obj);
        return Unit.a;
    }
}
