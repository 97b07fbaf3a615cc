/*
 * Success handler for LoginPresenter.sendCode. It ignores the response and shows a fixed toast
 * through Toaster each time the SMS request emits a reply.
 */
package com.valrelix.fs.ui.mine;

import com.garravio.util.Toaster;

import rx.functions.Action1;
import unnamed.ApiResponse;

final class SendCodeSuccessAction implements Action1 {
   public static final SendCodeSuccessAction INSTANCE = new SendCodeSuccessAction();

   public final void showSendSuccess(ApiResponse it) {
      Toaster.show("发送成功");
   }

   @Override
   public void call(Object value) {
      this.showSendSuccess((ApiResponse)value);
   }

   SendCodeSuccessAction() {
   }
}
