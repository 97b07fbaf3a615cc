/*
 * Success handler for LoginPresenter.login that does nothing with the value it receives. The user
 * has already been saved earlier in that stream.
 */
package com.valrelix.fs.ui.mine;

import rx.functions.Action1;
import unnamed.ApiResponse;

final class LoginSuccessAction implements Action1 {
   public static final LoginSuccessAction INSTANCE = new LoginSuccessAction();

   public final void onLoginSuccess(ApiResponse it) {
   }

   @Override
   public void call(Object value) {
      this.onLoginSuccess((ApiResponse)value);
   }

   LoginSuccessAction() {
   }
}
