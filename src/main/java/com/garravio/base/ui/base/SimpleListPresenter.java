/*
 * Both fetches subscribe to a fresh createObservable through RxHelper's loading transformer, pass
 * this presenter as the IProgressDialog, and bind the subscription to the view's provide() holder.
 * load resets the page first. refresh keeps the page, and its results go through onNextPageLoaded,
 * which updates paging without touching the refresh indicator. Errors from either fetch go to the
 * view's error handler.
 */
package com.garravio.base.ui.base;

import com.garravio.ui.IProgressDialog;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ListResponse;
import unnamed.RxHelper;
import rx.Observable;
import rx.Observer;

/**
 * Paged presenter driven by one observable: load() fetches the first page, refresh appends the
 * next one.
 */
public abstract class SimpleListPresenter<Res extends ListResponse, V extends RefreshablePage> extends PageListPresenter<Res, V> {
    private HashMap _$_findViewCache;
    /**
     * Results are passed to updateResults (then onDataLoaded), which resets via the base class and
     * stops the refresh indicator.
     */
    private final Observer<Res> loadSubscriber = new Observer<Res>() {
        @Override
        public void onError(Throwable e) {
            ((RefreshablePage) SimpleListPresenter.this.getMvpView()).getErrorHandler().call(e);
        }

        @Override
        public void onNext(Res res) {
            Intrinsics.checkParameterIsNotNull(res, "res");
            SimpleListPresenter.this.updateResults(res);
        }

        @Override
        public void onCompleted() {
        }
    };
    /**
     * Later pages go through the onNextPageLoaded chain to appendData, which advances the page
     * once more.
     */
    private final Observer<Res> refreshSubscriber = new Observer<Res>() {
        @Override
        public void onError(Throwable e) {
            ((RefreshablePage) SimpleListPresenter.this.getMvpView()).getErrorHandler().call(e);
        }

        @Override
        public void onNext(Res res) {
            Intrinsics.checkParameterIsNotNull(res, "res");
            SimpleListPresenter.this.onNextPageLoaded(res);
        }

        @Override
        public void onCompleted() {
        }
    };

    /**
     * Called anew for every load and refresh, so each fetch can read the page state current at
     * that moment.
     */
    public abstract Observable<Res> createObservable();

    @Override
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public final void load() {
        // super.load runs first, so the page is reset before the observable is built.
        super.load();
        RxHelper.bindSubscription(createObservable().compose(RxHelper.loadingTransformer((IProgressDialog) this)).subscribe(this.loadSubscriber), ((RefreshablePage) getMvpView()).provide());
    }

    @Override
    public final void refresh() {
        // No createPage here: the page left by the last appendData is kept.
        RxHelper.bindSubscription(createObservable().compose(RxHelper.loadingTransformer((IProgressDialog) this)).subscribe(this.refreshSubscriber), ((RefreshablePage) getMvpView()).provide());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
