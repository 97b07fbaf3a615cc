/*
 * Presenter for lists without swipe refresh: onInit runs the base start-up (loadData, then onLoad)
 * and then onReady, where subclasses begin their work. It keeps its own view cache map, emptied in
 * onDestroyView.
 */
package com.garravio.base.ui.base;

import java.util.HashMap;

import unnamed.ApiResponse;

public abstract class NoRefreshListPresenter<Res extends ApiResponse, V extends ValueProviderHost> extends BasePresenter<V> {
    private HashMap _$_findViewCache;

    /**
     * Called once the view is there (at onInit): the presenter starts its work.
     */
    public void onReady() {
    }

    @Override
    public void onInit() {
        // The base hooks run before onReady, so anything loadData or onLoad prepares is there when
        // onReady starts.
        super.onInit();
        onReady();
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
