/*
 * Adapts RxHelper.handleError into a one-argument Kotlin function object. MinePresenter.saveDate
 * wraps it in a FunctionListener as the error callback of its date record request. invoke casts
 * the value to Throwable, forwards it and returns Unit. getOwner, getName and getSignature
 * describe the referenced function for Kotlin reflection.
 */
package com.valrelix.fs.ui.mine;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxHelper;
import kotlin.Unit;

final class DateErrorAction extends FunctionReference implements Function1 {
   /**
    * The object holds no state, so every caller shares this one instance.
    */
   public static final DateErrorAction INSTANCE = new DateErrorAction();

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(RxHelper.class, "app_prodRelease");
   }

   @Override
   public Object invoke(Object value) {
      // A value that is not a Throwable fails this cast, and a null one fails the non-null check
      // in handleError.
      this.handleError((Throwable)value);
      return Unit.INSTANCE;
   }

   public final void handleError(Throwable p1) {
      Intrinsics.checkParameterIsNotNull(p1, "p1");
      RxHelper.handleError(p1);
   }

   @Override
   public final String getName() {
      return "errorAction";
   }

   @Override
   public final String getSignature() {
      return "errorAction(Ljava/lang/Throwable;)V";
   }

   DateErrorAction() {
      super(1);
   }
}
