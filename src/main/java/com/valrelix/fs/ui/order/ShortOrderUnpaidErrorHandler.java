/*
 * Error callback for the unpaid-order check in ConfirmShortOrderPresenter.loadData, wrapped in
 * ShortOrderActionAdapter. invoke casts its argument to Throwable and sends it through handleError
 * to RxHelper.errorAction, then returns Unit.
 */
package com.valrelix.fs.ui.order;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxHelper;
import kotlin.Unit;

// Function reference to RxHelper.errorAction.
final class ShortOrderUnpaidErrorHandler extends FunctionReference implements Function1 {
   /**
    * Shared stateless instance, used as the unpaid order error callback.
    */
   public static final ShortOrderUnpaidErrorHandler INSTANCE = new ShortOrderUnpaidErrorHandler();

   public final void handleError(Throwable p1) {
      // A null throwable throws here, so errorAction never receives null.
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
      // JVM descriptor: one Throwable in, nothing out.
      return "errorAction(Ljava/lang/Throwable;)V";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(RxHelper.class, "app_prodRelease");
   }

   ShortOrderUnpaidErrorHandler() {
      // Arity 1 matches the one argument taken by invoke.
      super(1);
   }
}
