/*
 * Loads one share detail by the id in the presenter's arguments and hands it to the view through
 * showDetail; the request runs through loadingTransformer with this presenter as ActionCallback,
 * and the subscription is bound to what the view's provide() returns.
 */
package com.valrelix.fs.ui.order;

import com.garravio.base.ui.base.BasePresenter;
import com.garravio.ui.ActionCallback;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.Detail;
import unnamed.RxHelper;
import rx.Observable;
import rx.functions.Action1;

public final class CommentFinishPresenter extends BasePresenter<OrderRefundView> {

    private HashMap cache;

    /**
     * Static accessor so the anonymous success callback can reach getMvpView through the outer
     * presenter.
     */
    public static final OrderRefundView getView(CommentFinishPresenter presenter) {
        return presenter.getMvpView();
    }

    public final void load() {
        Observable<? extends Detail> host = ApiService.INSTANCE.fetchShareDetail(getArguments().getLong("id"));
        RxHelper.bindSubscription(host.compose(RxHelper.loadingTransformer((ActionCallback) this)).subscribe(new Action1() {
            public final void accept(Detail it) {
                getView(CommentFinishPresenter.this).showDetail(it);
            }

            @Override
            public void call(Object obj) {
                accept((Detail) obj);
            }
        }, new CommentFinishActionAdapter(CommentFinishErrorHandler.INSTANCE)), getMvpView().provide());
    }

    @Override
    public void clearViewCache() {
        // cache may be null; clearing is then skipped.
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
