/*
 * On each start, fetches visitors for the "id" and "role" arguments and passes the reply's list to
 * the view's onItemsLoaded. Unlike the other presenters here, it applies no loading transformer.
 * The subscription is bound to the view's provide() value, and errors go through LoadSubscriber to
 * VideoListErrorHandler.
 */
package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import unnamed.RxHelper;
import unnamed.VideoListResponse;

public final class YueSaoVideoListPresenter extends BasePresenter<ItemListCallback> {
    private HashMap cache;

    public static final ItemListCallback accessMvpView(YueSaoVideoListPresenter presenter) {
        return presenter.getMvpView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getInt without a default gives 0 when "role" is missing, and that value is sent as is.
        Observable<VideoListResponse> observable = ApiService.INSTANCE.fetchYuesaoVisitors(getArguments().getLong("id"), getArguments().getInt("role"));
        Action1<VideoListResponse> onLoaded = new Action1() {
            public final void onVideosLoaded(VideoListResponse videos) {
                // Only the list from the reply reaches the view.
                YueSaoVideoListPresenter.accessMvpView(YueSaoVideoListPresenter.this).onItemsLoaded(videos.getList());
            }

            @Override
            public void call(Object obj) {
                onVideosLoaded((VideoListResponse) obj);
            }
        };
        Function1 onError = VideoListErrorHandler.INSTANCE;
        RxHelper.bindSubscription(observable.subscribe(onLoaded, (Action1) (onError == null ? null : new LoadSubscriber(onError))), getMvpView().provide());
    }

    @Override
    public void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
