/*
 * Paged coupon-list presenter for BaseCouponListFragment, filtered by the "type" int from the
 * fragment arguments. createObservable requests the current getPage() of that type. onDataLoaded
 * logs and then either calls showLoading or fills the list, while onDataRefreshed appends each
 * later page. The cache map is cleared when the view is destroyed.
 */
package com.valrelix.fs.ui.mine;

import com.garravio.base.ui.base.SimpleListPresenter;
import com.garravio.util.CommonExtensionsKt;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.CouponListResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import rx.Observable;

public final class CouponListUsedPresenter extends SimpleListPresenter<CouponListResponse, BaseCouponListFragment> {
    private HashMap cache;

    @Override
    public void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    @Override
    public Observable<CouponListResponse> createObservable() {
        // Bundle.getInt returns 0 when "type" is absent, so a missing argument requests type 0.
        return ApiService.INSTANCE.fetchCouponList(getPage(), getArguments().getInt("type"));
    }

    @Override
    public void onDataRefreshed(CouponListResponse couponListResponse) {
        Intrinsics.checkParameterIsNotNull(couponListResponse, "res");
        super.onDataRefreshed(couponListResponse);
        // Adds this page's items after those already shown.
        getMvpView().appendPage(couponListResponse.getData());
    }

    @Override
    protected void onDataLoaded(CouponListResponse couponListResponse) {
        Intrinsics.checkParameterIsNotNull(couponListResponse, "res");
        super.onDataLoaded(couponListResponse);
        // Logs the type and the raw page data on every first-page load.
        Logger.log("res=====type" + getArguments().getInt("type"));
        Logger.log("res=====Used" + couponListResponse.getData());
        // A null or empty first page calls showLoading; else it replaces the list.
        if (CommonExtensionsKt.isNullOrEmpty(couponListResponse.getData())) {
            getMvpView().showLoading();
            return;
        }
        getMvpView().hideLoading();
        getMvpView().setPage(couponListResponse.getData());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
