/*
 * Adapts RxHelper.handleError into a one-argument Kotlin function object. LoginPresenter.login
 * wraps it in a FunctionSubscriber, so it receives errors from both the login request and the
 * device report that follows it. invoke casts the value to Throwable and forwards it; the other
 * overrides serve Kotlin reflection.
 */
package com.valrelix.fs.ui.mine;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxHelper;
import kotlin.Unit;

final class LoginErrorAction extends FunctionReference implements Function1 {
   /**
    * Holds no state, so this single instance is shared by all login attempts.
    */
   public static final LoginErrorAction INSTANCE = new LoginErrorAction();

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(RxHelper.class, "app_prodRelease");
   }

   @Override
   public Object invoke(Object value) {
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

   LoginErrorAction() {
      super(1);
   }
}
