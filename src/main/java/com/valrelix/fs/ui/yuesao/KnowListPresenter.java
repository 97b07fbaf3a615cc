/*
 * Fetches the first page of article categories, 20 entries, each time onStart runs, and hands them
 * to the view. On success a fixed category with id 0 is inserted at index 0 and the full list is
 * saved to Prefs under "ArticleCategoryResponse" before the view gets it. On failure the view is
 * told to load from its cache instead. The subscription is bound to whatever the view's provide
 * returns.
 */
package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.BasePresenter;
import com.garravio.util.Prefs;

import java.util.Date;
import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.ArticleCategoryListResponse;
import unnamed.PageInfo;
import unnamed.RxHelper;

public final class KnowListPresenter extends BasePresenter<YueSaoListView> {
    private HashMap _$_findViewCache;

    /**
     * Static accessor through which the anonymous callbacks reach the view.
     */
    public static final YueSaoListView getView(KnowListPresenter presenter) {
        return presenter.getMvpView();
    }

    @Override
    public void onStart() {
        super.onStart();
        RxHelper.bindSubscription(ApiService.INSTANCE.fetchArticleCategory(new PageInfo(1, 20)).subscribe(new Action1() {
            public final void onNext(ArticleCategoryListResponse response) {
                // The entry is inserted before saving, so the cached list and the shown list both
                // start with it.
                response.getData().add(0, new ArticleCategoryListResponse.Category(0L, "\u7cbe\u54c1\u8d44\u8baf", "", "", "", new Date()));
                Prefs.instance.putList("ArticleCategoryResponse", response.getData());
                KnowListPresenter.getView(KnowListPresenter.this).onListLoaded(response.getData());
            }

            @Override
            public void call(Object o) {
                onNext((ArticleCategoryListResponse) o);
            }
        }, new Action1() {
            public final void onError(Throwable e) {
                // Any request error switches the view to its cached copy rather than showing the
                // error.
                KnowListPresenter.getView(KnowListPresenter.this).loadFromCache();
            }

            @Override
            public void call(Object o) {
                onError((Throwable) o);
            }
        }), getMvpView().provide());
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
