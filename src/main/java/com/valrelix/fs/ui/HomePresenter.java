/*
 * Presenter for the home view that reports the app's package name to ApiService.reportDeviceInfo
 * on init, but only when ServerClock reports a logged-in user. Both the result and any error go to
 * the shared no-op actions, so nothing is shown either way. The subscription is handed to RxHelper
 * together with the view's provide() value.
 */
package com.valrelix.fs.ui;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import org.jetbrains.anko.support.v4.SupportContextUtilsKt;
import rx.functions.Action1;
import unnamed.ApiService;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RxHelper;
import unnamed.ServerClock;

public final class HomePresenter extends BasePresenter<HomeView> {
    private HashMap cache;

    @Override
    public void onInit() {
        super.onInit();
        // A logged-out user makes no request at all; the check is repeated on every init.
        if (ServerClock.instance.isLogin()) {
            ApiService service = ApiService.INSTANCE;
            String packageName = SupportContextUtilsKt.getCtx(this).getPackageName();
            Intrinsics.checkExpressionValueIsNotNull(packageName, "ctx.packageName");
            // The empty actions give subscribe an error handler, so a failed report does not reach
            // RxJava's missing-handler path.
            RxHelper.bindSubscription(service.reportDeviceInfo(packageName).subscribe((Action1) EmptySuccessAction.INSTANCE, (Action1) EmptyErrorAction.INSTANCE), getMvpView().provide());
        }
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
