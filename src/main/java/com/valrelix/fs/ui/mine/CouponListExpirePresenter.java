/*
 * Paged presenter for a coupon list whose filter type comes from the "type" int in the fragment
 * arguments. SimpleListPresenter builds each page request through createObservable using
 * getPage(). onDataLoaded decides what the first page shows, and onDataRefreshed adds later pages
 * to the view. The local cache map is cleared when the view is destroyed.
 */
package com.valrelix.fs.ui.mine;

import com.garravio.base.ui.base.SimpleListPresenter;
import com.garravio.util.CommonExtensionsKt;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.CouponListResponse;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;

public final class CouponListExpirePresenter extends SimpleListPresenter<CouponListResponse, CouponListExpireFragment> {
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
        // Added to the shown list as-is; an empty page is not checked here.
        getMvpView().appendPage(couponListResponse.getData());
    }

    @Override
    protected void onDataLoaded(CouponListResponse couponListResponse) {
        Intrinsics.checkParameterIsNotNull(couponListResponse, "res");
        super.onDataLoaded(couponListResponse);
        // An empty or null first page calls showLoading; else it replaces the list.
        if (CommonExtensionsKt.isNullOrEmpty(couponListResponse.getData())) {
            getMvpView().showLoading();
            return;
        }
        // Hides loading before the list is replaced with this page's data.
        getMvpView().hideLoading();
        getMvpView().setPage(couponListResponse.getData());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
