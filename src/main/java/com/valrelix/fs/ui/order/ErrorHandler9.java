package com.valrelix.fs.ui.order;

import unnamed.FunctionReference;
import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.KDeclarationContainer;
import unnamed.Reflection;
import unnamed.RxHelper;
import unnamed.Unit;

// Function reference to RxHelper.errorAction.
final class ErrorHandler9 extends FunctionReference implements Function1 {
   /**
    * Shared stateless instance, used as the water info error callback.
    */
   public static final ErrorHandler9 INSTANCE = new ErrorHandler9();

   /**
    * Forwards the error to RxHelper.errorAction; a null throwable fails the parameter check first.
    */
   public final void handleError(Throwable p1) {
      Intrinsics.checkParameterIsNotNull(p1, "p1");
      RxHelper.errorAction(p1);
   }

   @Override
   public Object invoke(Object o) {
      handleError((Throwable)o);
      return Unit.INSTANCE;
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
   public final KDeclarationContainer getOwner() {
      return Reflection.packageOf(RxHelper.class, "app_prodRelease");
   }

   ErrorHandler9() {
      super(1);
   }
}
