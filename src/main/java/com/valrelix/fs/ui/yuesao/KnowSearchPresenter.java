/*
 * Runs article searches by keyword and shows the results page by page. search stores the keyword,
 * clears whatever the view's provide returns, and reloads. createObservable reads the stored
 * keyword on every page request, so later pages keep the same query until search is called again.
 */
package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.SimpleListPresenter;
import com.garravio.util.CommonExtensionsKt;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.ArticleListResponse;
import rx.Observable;

public final class KnowSearchPresenter extends SimpleListPresenter<ArticleListResponse, KnowSearchFragment> {
    private HashMap _$_findViewCache;
    private String keyword = "";

    public final void search(String name) {
        keyword = name;
        // Old results are cleared before the new load, so the two queries' pages do not mix.
        getMvpView().provide().clear();
        load();
    }

    @Override
    protected void onDataLoaded(ArticleListResponse res) {
        super.onDataLoaded(res);
        // An empty result shows the empty view (showLoading). Otherwise the page is scrolled to the
        // top and shown.
        if (CommonExtensionsKt.isNullOrEmpty(res.getData())) {
            getMvpView().showLoading();
        } else {
            getMvpView().hideLoading();
            getMvpView().getRecyclerView().scrollToPosition(0);
            getMvpView().setPage(res.getData());
        }
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public void onDataRefreshed(ArticleListResponse res) {
        super.onDataRefreshed(res);
        // A refresh appends without scrolling, unlike a first load.
        getMvpView().appendPage(res.getData());
    }

    @Override
    public Observable<ArticleListResponse> createObservable() {
        return ApiService.INSTANCE.searchArticles(getPage(), keyword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
