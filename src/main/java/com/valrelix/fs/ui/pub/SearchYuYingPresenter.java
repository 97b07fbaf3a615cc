/*
 * Same paged search flow as SearchPresenter, but for SearchYuYingFragment. Its data source is
 * ApiService.searchYuesaoListByName with the current page and keyword. Results arrive through the
 * base handle and update overloads, are cast to SearchListResponse and are pushed into the
 * fragment. setKeyword clears the view and paging before refresh.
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

public final class SearchYuYingPresenter extends SimpleListPresenter {
    private HashMap viewCache;
    /**
     * Empty until setKeyword is called, and sent as is by createObservable.
     */
    private String keyword = "";

    public final void setKeyword(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        keyword = name;
        // A new keyword is searched from its first page, in place of the results shown.
        page = createPage();
        ((SearchYuYingFragment) getMvpView()).setPage(Collections.emptyList());
        ((SearchYuYingFragment) getMvpView()).provide().clear();
        refresh();
    }

    /**
     * Casting to SearchListResponse is required. A response of another type throws
     * ClassCastException here.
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
        // The superclass update runs before the fragment's page is replaced with this response's
        // list.
        super.updateResults((ListResponse) res);
        ((SearchYuYingFragment) this.getMvpView()).setPage(res.getList());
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
        // With no items the loading state is shown. With items, loading is hidden, the list
        // returns to position 0 and the items are appended.
        if (CommonExtensionsKt.isNullOrEmpty((Collection) res.getList())) {
            ((SearchYuYingFragment) this.getMvpView()).showLoading();
        } else {
            ((SearchYuYingFragment) this.getMvpView()).hideLoading();
            ((SearchYuYingFragment) this.getMvpView()).getRecyclerView().scrollToPosition(0);
            ((SearchYuYingFragment) this.getMvpView()).appendPage(res.getList());
        }

    }

    @Override
    public Observable<SearchListResponse> createObservable() {
        return ApiService.INSTANCE.searchYuesaoListByName(this.getPage(), this.keyword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
