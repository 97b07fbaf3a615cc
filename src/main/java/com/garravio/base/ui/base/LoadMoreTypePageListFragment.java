/*
 * List fragment with paging state: isLoading returns what setLoading stored, and hasMorePages
 * returns what setPagingEnabled stored. After the base view setup in onViewCreated it calls
 * createPresenter. It keeps its own id-to-view cache, emptied in onDestroyView.
 */
package com.garravio.base.ui.base;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public abstract class LoadMoreTypePageListFragment<T> extends LoadMoreTypeListFragment<T> implements ListContract.PagingView, ValueProviderHost {
    private HashMap _$_findViewCache;
    private boolean loadingMore;
    /**
     * Holds the value last passed to setPagingEnabled, so setPagingEnabled(true) makes
     * hasMorePages return true; it starts as false.
     */
    private boolean noMoreData;

    @Override
    public void setOnNextPageListener(Function0<Unit> onNextPageListener) {
        Intrinsics.checkParameterIsNotNull(onNextPageListener, "onNextPageListener");
        // static call into the interface's default implementation
        ListContract.PagingView.PagingDelegate.attachPaging(this, onNextPageListener);
    }

    @Override
    public View findCachedView(int viewId) {
        // Lookups come from this class's own map, filled lazily from getView().findViewById; a
        // cached null counts as a miss.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View findViewById = root.findViewById(viewId);
        this._$_findViewCache.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }

    public abstract BasePresenter<ValueProviderHost> createPresenter();

    @Override
    public boolean isLoading() {
        return this.loadingMore;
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated, so the presenter is made once the base has set up the
        // view.
        createPresenter();
    }

    @Override
    public void setLoading(boolean value) {
        this.loadingMore = value;
    }

    @Override
    public void setPagingEnabled(boolean enabled) {
        this.noMoreData = enabled;
    }

    @Override
    public boolean hasMorePages() {
        return this.noMoreData;
    }
}
