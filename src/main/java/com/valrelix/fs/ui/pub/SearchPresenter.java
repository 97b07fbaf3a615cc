/*
 * Runs a paged keyword search for SearchFragment on top of SimpleListPresenter. createObservable
 * asks ApiService.searchYuesaoList for the current page and keyword. The handle and update
 * overloads cast the base response types to SearchListResponse before pushing its list into the
 * view. setKeyword resets paging and the view, then calls refresh to load again.
 */
package com.valrelix.fs.ui.pub;

import com.garravio.base.ui.base.SimpleListPresenter;
import com.garravio.util.CommonExtensionsKt;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.ApiService;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListResponse;
import rx.Observable;
import unnamed.SearchListResponse;

public final class SearchPresenter extends SimpleListPresenter {
    private HashMap viewCache;
    /**
     * Starts empty, so a search run before setKeyword sends an empty keyword.
     */
    private String keyword = "";

    public final void setKeyword(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.keyword = name;
        // A new keyword is searched from its first page, in place of the results shown.
        page = createPage();
        ((SearchFragment) getMvpView()).setPage(Collections.emptyList());
        ((SearchFragment) this.getMvpView()).provide().clear();
        refresh();
    }

    /**
     * Both base overloads cast to SearchListResponse, so any other response type fails with
     * ClassCastException.
     */
    @Override
    public void handleResult(ApiResponse response) {
        handleResult((SearchListResponse) response);
    }

    @Override
    public void handleResult(ListResponse response) {
        handleResult((SearchListResponse) response);
    }

    public void updateResults(SearchListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // The base update runs first, then the view's page is replaced with this response's list.
        super.updateResults((ListResponse) res);
        ((SearchFragment) this.getMvpView()).setPage(res.getList());
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void updateResults(ListResponse response) {
        updateResults((SearchListResponse) response);
    }

    protected void handleResult(SearchListResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.handleResult((ListResponse) res);
        // A null or empty list shows the loading state. Otherwise loading is hidden, the list
        // scrolls to the top and the new items are appended to those shown.
        if (CommonExtensionsKt.isNullOrEmpty((Collection) res.getList())) {
            ((SearchFragment) this.getMvpView()).showLoading();
        } else {
            ((SearchFragment) this.getMvpView()).hideLoading();
            ((SearchFragment) this.getMvpView()).getRecyclerView().scrollToPosition(0);
            ((SearchFragment) this.getMvpView()).appendPage(res.getList());
        }

    }

    @Override
    public Observable<SearchListResponse> createObservable() {
        return ApiService.INSTANCE.searchYuesaoList(this.getPage(), this.keyword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
