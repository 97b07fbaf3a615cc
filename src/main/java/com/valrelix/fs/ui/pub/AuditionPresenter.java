/*
 * Submits an audition request. submitAudition rejects null arguments, sends them with two fixed
 * values through ApiService.submitRecordRemark composed with RxHelper's loading transformer, calls
 * the view's onConfirm on success, and routes errors to AuditionErrorHandler. The subscription is
 * handed to RxHelper.bindSubscription together with the view's provided value.
 */
package com.valrelix.fs.ui.pub;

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

public final class AuditionPresenter extends BasePresenter<AuditionView> {
	private HashMap cache;

	/**
	 * Static accessor that the anonymous success action uses to reach the presenter's view.
	 */
	public static final AuditionView getView(AuditionPresenter presenter) {
		return presenter.getMvpView();
	}

	public final void submitAudition(String name, String phone, Date date, String remark) {
		Intrinsics.checkParameterIsNotNull(name, "name");
		Intrinsics.checkParameterIsNotNull(phone, "phone");
		Intrinsics.checkParameterIsNotNull(date, "date");
		Intrinsics.checkParameterIsNotNull(remark, "remark");
		// The values 54 and 1 are passed unchanged on every submission; only name, phone, date and
		// remark vary.
		Observable observable = ApiService.INSTANCE.submitRecordRemark(name, phone, date, 54, remark, 1).compose(RxHelper.loadingTransformer(this));
		Action1<ApiResponse> onSuccess = new Action1() {
			public final void onResponse(ApiResponse response) {
				// onConfirm runs only after a successful response; errors never reach the view
				// here.
				AuditionPresenter.getView(AuditionPresenter.this).onConfirm();
			}

			@Override
			public void call(Object obj) {
				onResponse((ApiResponse) obj);
			}
		};
		Function1 function = AuditionErrorHandler.INSTANCE;
		// RxJava needs an Action1, so the error function is wrapped in AuditionActionAdapter
		// before subscribing.
		RxHelper.bindSubscription(observable.subscribe(onSuccess, (Action1) (function == null ? null : new AuditionActionAdapter(function))), getMvpView().provide());
	}

	@Override
	public void clearViewCache() {
		if (cache != null) {
			cache.clear();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		clearViewCache();
	}
}
