package com.garravio.base.ui.base;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;

import java.util.HashMap;

import unnamed.ApiResponse;
import kotlin.jvm.internal.Intrinsics;

/**
 * List presenter that wires swipe-to-refresh to load and stops the refresh indicator when
 * data arrives.
 */
public abstract class BaseListPresenter<Res extends ApiResponse, V extends RefreshableView> extends BasePresenter<V> {
    private HashMap _$_findViewCache;

    public abstract void load();

    @Override
    @CallSuper
    public void onInit() {
        ((RefreshableView) getMvpView()).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A swipe loads the list again.
                BaseListPresenter.this.load();
            }
        });
        onReady();
    }

    /**
     * Called once the view is set up (at the end of onInit): the presenter starts its work.
     */
    public void onReady() {
    }

    protected void onDataLoaded(Res res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        ((RefreshableView) getMvpView()).onRefreshComplete();
    }

    @Override
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
