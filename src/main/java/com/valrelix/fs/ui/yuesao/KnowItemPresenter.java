/*
 * Loads article pages for one tab. Position argument 0 fetches the general article feed, and any
 * other position fetches the list for the category in the "id" argument. A first load with data
 * rebuilds the view's list with a placeholder Article at its head followed by the fetched
 * articles. An empty or null result calls showLoading instead. Refreshes append the page.
 */
package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.SimpleListPresenter;
import com.garravio.util.CommonExtensionsKt;

import java.util.Date;
import java.util.HashMap;

import unnamed.ApiService;
import unnamed.ArticleListResponse;
import kotlin.collections.CollectionsKt;
import rx.Observable;

public final class KnowItemPresenter extends SimpleListPresenter<ArticleListResponse, KnowItemFragment> {
    private HashMap _$_findViewCache;

    @Override
    protected void onDataLoaded(ArticleListResponse res) {
        super.onDataLoaded(res);
        if (CommonExtensionsKt.isNullOrEmpty(res.getData())) {
            getMvpView().showLoading();
        } else {
            // The list is cleared first so that repeated loads do not stack placeholders and older
            // articles.
            getMvpView().getList().clear();
            // The placeholder, with zero ids and empty strings, takes index 0, so real articles
            // start at index 1.
            getMvpView().setItems(CollectionsKt.listOf(new ArticleListResponse.Article(0L, 0L, "", "", "", "", "", new Date(0L), 1)));
            getMvpView().appendAll(res.getData());
            getMvpView().onDataChanged();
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
        getMvpView().appendPage(res.getData());
    }

    @Override
    public Observable<ArticleListResponse> createObservable() {
        // Each page request rereads the arguments; a missing "position" reads as 0 and selects the
        // general feed.
        return getArguments().getInt("position") == 0 ? ApiService.INSTANCE.fetchArticles(getPage()) : ApiService.INSTANCE.fetchArticleList(getPage(), getArguments().getLong("id"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
