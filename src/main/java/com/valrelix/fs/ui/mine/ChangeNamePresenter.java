/*
 * Presenter that renames the user. changeName sends the new name through ApiService.addRecord,
 * with defaults for the other arguments. On success, OnNameChanged stores the name in ServerClock,
 * posts a RetryEvent on RxBus and tells the view to refresh. Errors go through
 * ChangeNameErrorAction wrapped as an Action1, which reaches RxHelper.handleError. The locally
 * stored name changes only after the server call succeeds.
 */
package com.valrelix.fs.ui.mine;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.ChargeBase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.RetryEvent;
import unnamed.RxBus;
import unnamed.RxHelper;
import unnamed.ServerClock;

public final class ChangeNamePresenter extends BasePresenter<UserInfoListener> {
    private HashMap cache;

    final class OnNameChanged implements Action1 {
        /**
         * The submitted name, captured so the success path stores exactly what was sent.
         */
        final String name;

        OnNameChanged(String str) {
            this.name = str;
        }

        public final void onSuccess(ChargeBase chargeBase) {
            // The name is saved before RetryEvent is posted and the view refreshed, so anything
            // reacting to them reads the new name from ServerClock.
            ServerClock.instance.setUserName(this.name);
            RxBus.instance.post(new RetryEvent());
            ChangeNamePresenter.this.getMvpView().onDataRefresh();
        }

        @Override
        public void call(Object obj) {
            onSuccess((ChargeBase) obj);
        }
    }


    public static final UserInfoListener viewOf(ChangeNamePresenter changeNamePresenter) {
        // Static accessor that returns the presenter's view cast to UserInfoListener.
        return (UserInfoListener) changeNamePresenter.getMvpView();
    }

    public final void changeName(String str) {
        Intrinsics.checkParameterIsNotNull(str, "name");
        // mask 14: every argument after the name takes its default value
        Observable observable = ApiService.addRecord$default(ApiService.INSTANCE, str, null, null, 0, 14, null);
        OnNameChanged onNameChanged = new OnNameChanged(str);
        Function1 function1 = ChangeNameErrorAction.INSTANCE;
        // INSTANCE is assigned statically, so this always wraps it into the Action1 that subscribe
        // takes.
        Action1 errorAction = function1 == null ? null : new FunctionAction(function1);
        RxHelper.bindSubscription(observable.subscribe(onNameChanged, errorAction), ((UserInfoListener) getMvpView()).provide());
    }




    @Override
    public void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
