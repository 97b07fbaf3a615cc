/*
 * Presenter for the baby-helper screen that submits a phone number as a record remark through
 * ApiService. submitPhone wraps the request in RxHelper's loading transformer. It subscribes with
 * OnSubmitSuccess, which asks the view to refresh, and with BabyHelperErrorAction adapted to
 * Action1, which routes failures to RxHelper.handleError. The subscription is passed to RxHelper
 * with the view's provide() value.
 */
package com.valrelix.fs.ui.baby;

import com.garravio.base.ui.base.BasePresenter;

import java.util.Date;
import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiResponse;
import unnamed.ApiService;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.RxHelper;

public final class BabyHelperPresenter extends BasePresenter<BabyHelperView> {
    private HashMap cache;

    final class OnSubmitSuccess implements Action1 {
        OnSubmitSuccess() {
        }

        public final void onSuccess(ApiResponse apiResponse) {
            // Runs only on success; the response body itself is not read.
            BabyHelperPresenter.this.getMvpView().refreshView();
        }

        @Override
        public void call(Object obj) {
            onSuccess((ApiResponse) obj);
        }
    }


    /**
     * Static accessor that returns the presenter's view cast to BabyHelperView.
     */
    public static final BabyHelperView viewOf(BabyHelperPresenter babyHelperPresenter) {
        return (BabyHelperView) babyHelperPresenter.getMvpView();
    }


    public final void submitPhone(String str) {
        Intrinsics.checkParameterIsNotNull(str, "phone");
        // Apart from the phone, every submitRecordRemark argument is fixed per call: empty
        // strings, the current time, 49 and 0.
        Observable observable = ApiService.INSTANCE.submitRecordRemark("", str, new Date(), 49, "", 0).compose(RxHelper.loadingTransformer(this));
        OnSubmitSuccess onSubmitSuccess = new OnSubmitSuccess();
        Function1 function1 = BabyHelperErrorAction.INSTANCE;
        // INSTANCE is assigned statically, so the null branch is not taken; the adapter turns the
        // Function1 into the Action1 that subscribe takes.
        Action1 errorAction = function1 == null ? null : new ActionAdapter(function1);
        RxHelper.bindSubscription(observable.subscribe(onSubmitSuccess, errorAction), ((BabyHelperView) getMvpView()).provide());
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
