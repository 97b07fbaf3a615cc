/*
 * Drives the phone-and-SMS-code login screen. onStart fills in the last saved phone number through
 * the view's onResult. sendCode requests an SMS code; login checks the code, stores the returned
 * user with saveUserInfo and then reports device info, with both requests run through
 * RxHelper.loadingTransformer. Each subscription goes to RxHelper.bindSubscription along with the
 * view's provide() value, and failures reach RxHelper.handleError through the error-action
 * objects.
 */
package com.valrelix.fs.ui.mine;

import android.text.TextUtils;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import rx.functions.Action1;
import org.jetbrains.anko.support.v4.SupportContextUtilsKt;
import unnamed.ApiService;
import unnamed.ErrorEvent;
import rx.functions.Func1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.RxBus;
import unnamed.RxHelper;
import unnamed.ServerClock;
import unnamed.UserAccount;
import unnamed.UserInfoResponse;

public final class LoginPresenter extends BasePresenter<ServiceCallback> {
   private HashMap cache;

   @Override
   public void onStart() {
      super.onStart();
      String phone = ServerClock.instance.getSavedPhone();
      // TextUtils.isEmpty is true for null, so past this check phone is non-null and the throwNpe
      // branch is never reached.
      if(!TextUtils.isEmpty(phone)) {
         ServiceCallback view = this.getMvpView();
         if(phone == null) {
            Intrinsics.throwNpe();
         }

         view.onResult(phone);
      }

   }

   public final void sendCode(String phone) {
      Intrinsics.checkParameterIsNotNull(phone, "phone");
      Observable observable = ApiService.INSTANCE.sendSmsCode(phone).compose(RxHelper.loadingTransformer(this));
      Action1 successAction = SendCodeSuccessAction.INSTANCE;
      Function1 errorFunction = SendCodeErrorAction.INSTANCE;
      Action1 errorAction = null;
      if(errorFunction != null) {
         // The Kotlin function is wrapped in an rx Action1 so that subscribe can accept it as the
         // error callback.
         errorAction = new FunctionSubscriber(errorFunction);
      }

      RxHelper.bindSubscription(observable.subscribe(successAction, errorAction), this.getMvpView().provide());
   }

   public final void login(final String phone, String code) {
      Intrinsics.checkParameterIsNotNull(phone, "phone");
      Intrinsics.checkParameterIsNotNull(code, "code");
      Observable observable = ApiService.INSTANCE.loginWithMobile(phone, code).flatMap(new Func1() {
         @Override
         public Object call(Object value) {
            // flatMap replaces the login reply with the device-report request, so the subscribers
            // see only that second result.
            return this.onResponse((UserInfoResponse)value);
         }

         public final Observable onResponse(UserInfoResponse it) {
            LoginPresenter presenter = LoginPresenter.this;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            // The user is saved inside the stream before the report is sent. If the report then
            // fails, the user is already stored and onFinished already called, yet
            // LoginErrorAction still receives the error.
            presenter.saveUserInfo(it, phone);
            ApiService service = ApiService.INSTANCE;
            // The package name is read from the hosting activity at the moment the login reply
            // arrives.
            String packageName = SupportContextUtilsKt.getAct(LoginPresenter.this).getPackageName();
            Intrinsics.checkExpressionValueIsNotNull(packageName, "ctx.packageName");
            return service.reportDeviceInfo(packageName);
         }
      }).compose(RxHelper.loadingTransformer(this));
      Action1 successAction = LoginSuccessAction.INSTANCE;
      Function1 errorFunction = LoginErrorAction.INSTANCE;
      Action1 errorAction = null;
      if(errorFunction != null) {
         errorAction = new FunctionSubscriber(errorFunction);
      }

      RxHelper.bindSubscription(observable.subscribe(successAction, errorAction), this.getMvpView().provide());
   }

   /**
    * Builds a fresh UserAccount from the reply. It uses the phone number typed by the user, not
    * one from the server, and saves it through ServerClock before telling the view it has
    * finished.
    */
   public final void saveUserInfo(UserInfoResponse it, String phone) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      Intrinsics.checkParameterIsNotNull(phone, "phone");
      UserAccount user = new UserAccount();
      user.setId(it.getUserId());
      user.setPredictDay(it.getPredictDay());
      user.setPhone(phone);
      user.setToken(it.getToken());
      user.setStatus(it.getStatus());
      user.setNickName(it.getNickname());
      user.setImage(it.getHeadphoto());
      ServerClock.instance.saveUser(user);
      this.getMvpView().onFinished();
      // A non-zero getFirsttime posts an ErrorEvent on RxBus after onFinished; zero posts nothing.
      if(it.getFirsttime() != 0) {
         RxBus.instance.post(new ErrorEvent());
      }

   }

   @Override
   public void clearViewCache() {
      if(this.cache != null) {
         this.cache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }
}
