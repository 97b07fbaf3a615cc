/*
 * Submits a record form. saveRecord sends the fields, plus an origin value read once from the
 * fragment arguments, to ApiService and shows loading through RxHelper's transformer. When a
 * response arrives it calls the view's onConfirm. Errors go to ErrorHandler, wrapped as an
 * Action1, and the subscription is bound through RxHelper to the view's provide() result, which
 * ties it to that view.
 */
package com.valrelix.fs.ui.pub;

import com.garravio.base.ui.base.BasePresenter;

import java.util.Date;
import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiResponse;
import unnamed.ApiService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.Observable;
import unnamed.RxHelper;

public final class RecordPresenter extends BasePresenter<RecordView> {
    private HashMap viewCache;
    /**
     * Reads the "origin" int from the arguments on first use and keeps it for later calls.
     * getArguments must be non-null by then, and a missing key yields 0 per Bundle.getInt.
     */
    private final Lazy origin$delegate = LazyKt.lazy(new Function0() {
        @Override
        public Object invoke() {
            return readOrigin();
        }

        public final int readOrigin() {
            return RecordPresenter.this.getArguments().getInt("origin");
        }

    });

    /**
     * Static accessor the success callback uses to reach the view through the enclosing presenter.
     */
    public static final RecordView unwrapView(RecordPresenter presenter) {
        return presenter.getMvpView();
    }

    private final int getOrigin() {
        return ((Number) this.origin$delegate.getValue()).intValue();
    }

    public final void saveRecord(String name, String phone, Date date, String remark, int i) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        Observable observable = ApiService.INSTANCE.submitRecordRemark(name, phone, date, getOrigin(), remark, i).compose(RxHelper.loadingTransformer(this));
        Action1 ac = new Action1() {
            public final void onSaved(ApiResponse apiResponse) {
                RecordPresenter.unwrapView(RecordPresenter.this).onConfirm();
            }

            @Override
            public void call(Object obj) {
                onSaved((ApiResponse) obj);
            }

        };
        Function1 errorHandler = ErrorHandler.INSTANCE;
        RxHelper.bindSubscription(observable.subscribe(ac, (Action1) (errorHandler == null ? null : new RecordActionAdapter(errorHandler))),getMvpView().provide());

    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
