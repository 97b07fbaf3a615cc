package com.garravio.base.ui.base;

import com.garravio.ui.IProgressDialog;

import java.util.HashMap;

import unnamed.Intrinsics;
import unnamed.ListResponse;
import unnamed.RxHelper;
import unnamed.asq;
import unnamed.asr;

/**
 * Paged presenter driven by one observable: getHostView loads the first page, refresh appends the
 * next one.
 */
public abstract class SimpleListPresenter<Res extends ListResponse, V extends RefreshablePage> extends PageListPresenter<Res, V> {
    private HashMap _$_findViewCache;
    /**
     * Results are passed to onDataLoaded, which resets via the base class and stops the refresh
     * indicator.
     */
    private final asr<Res> loadSubscriber = new asr<Res>() {
        @Override
        public void a(Throwable e) {
            ((RefreshablePage) SimpleListPresenter.this.getMvpView()).getErrorHandler().call(e);
        }

        @Override
        public void a(Res res) {
            Intrinsics.b(res, "res");
            SimpleListPresenter.this.onDataLoaded(res);
        }

        @Override
        public void y_() {
        }
    };
    /**
     * Results are passed to onNextPageLoaded, which appends without stopping the indicator.
     */
    private final asr<Res> refreshSubscriber = new asr<Res>() {
        @Override
        public void a(Throwable e) {
            ((RefreshablePage) SimpleListPresenter.this.getMvpView()).getErrorHandler().call(e);
        }

        @Override
        public void a(Res res) {
            Intrinsics.b(res, "res");
            SimpleListPresenter.this.onNextPageLoaded(res);
        }

        @Override
        public void y_() {
        }
    };

    public abstract asq<Res> createObservable();

    @Override
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public final void getHostView() {
        super.getHostView();
        // The subscription is bound to the view's disposables so that it is released with the
        // view.
        RxHelper.bindSubscription(createObservable().a(RxHelper.loadingTransformer((IProgressDialog) this)).a(this.loadSubscriber), ((RefreshablePage) getMvpView()).provide());
    }

    @Override
    public final void refresh() {
        RxHelper.bindSubscription(createObservable().a(RxHelper.loadingTransformer((IProgressDialog) this)).a(this.refreshSubscriber), ((RefreshablePage) getMvpView()).provide());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
