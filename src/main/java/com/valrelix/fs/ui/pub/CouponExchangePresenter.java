/*
 * Redeems a coupon code. submitCoupon sends the code to ApiService.verifyCode with RxHelper's
 * loading transformer; success shows a toast and calls the view's onConfirm, and errors go to
 * CouponErrorHandler. The subscription is bound through RxHelper.bindSubscription with the view's
 * provided value.
 */
package com.valrelix.fs.ui.pub;

import com.garravio.base.ui.base.BasePresenter;
import com.garravio.util.Toaster;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiResponse;
import unnamed.ApiService;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.RxHelper;

public final class CouponExchangePresenter extends BasePresenter<CouponExchangeView> {
	private HashMap cache;

	/**
	 * Static accessor that the anonymous success action uses to reach the view.
	 */
	public static final CouponExchangeView getView(CouponExchangePresenter presenter) {
		return presenter.getMvpView();
	}

	public final void submitCoupon(String code) {
		Intrinsics.checkParameterIsNotNull(code, "code");
		Observable verification = ApiService.INSTANCE.verifyCode(code).compose(RxHelper.loadingTransformer(this));
		Action1<ApiResponse> onSuccess = new Action1() {
			public final void onResponse(ApiResponse response) {
				// The toast appears before onConfirm, so it still shows even if the view closes
				// the screen in onConfirm.
				Toaster.show((CharSequence) "兑换成功");
				CouponExchangePresenter.getView(CouponExchangePresenter.this).onConfirm();
			}

			@Override
			public void call(Object obj) {
				onResponse((ApiResponse) obj);
			}
		};
		Function1 function = CouponErrorHandler.INSTANCE;
		// The error function is wrapped in CouponActionAdapter so that subscribe receives an
		// Action1.
		RxHelper.bindSubscription(verification.subscribe(onSuccess, (Action1) (function == null ? null : new CouponActionAdapter(function))), getMvpView().provide());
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
