/*
 * List presenter for one page type whose data comes from fetchYuesaoShareList, using the base
 * class's page with the "id" argument and the "role" argument (default 1). A first load replaces
 * the fragment's items through setPage, and a reload appends them through appendPage, each after
 * the base class handles the response.
 */
package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.SimpleListPresenter;

import java.util.HashMap;

import unnamed.ApiService;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListResponse;
import rx.Observable;
import unnamed.VideoUrlResponse;

public final class YueSaoImagePresenter extends SimpleListPresenter<VideoUrlResponse, YueSaoImageFragment> {
    private HashMap cache;

    @Override
    protected void onDataLoaded(VideoUrlResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onDataLoaded(res);
        ((YueSaoImageFragment) getMvpView()).setPage(res.getData());
    }

    @Override
    public void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    @Override
    public void onReloaded(VideoUrlResponse res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        super.onReloaded(res);
        ((YueSaoImageFragment) getMvpView()).appendPage(res.getData());
    }

    @Override
    public Observable<VideoUrlResponse> createObservable() {
        return ApiService.INSTANCE.fetchYuesaoShareList(getPage(), getArguments().getLong("id"), getArguments().getInt("role", 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
