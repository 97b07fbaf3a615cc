/*
 * Loads a schedule for the "id" argument once on each start and hands its entries to the view's
 * onListLoaded. The role argument picks either the YuYing or the Yuesao schedule request. The
 * request passes through the loading transformer built from this presenter, and its subscription
 * is bound to the view's provide() value. Errors go through ResultSubscriber to
 * ScheduleErrorHandler.
 */
package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.BasePresenter;
import com.garravio.ui.ActionCallback;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import unnamed.RxHelper;
import unnamed.ScheduleResponse;

public final class YueSaoSchedulePresenter extends BasePresenter<ListCallback> {
    private HashMap cache;

    /**
     * Static accessor so the anonymous success callback can reach getMvpView.
     */
    public static final ListCallback accessMvpView(YueSaoSchedulePresenter presenter) {
        return presenter.getMvpView();
    }

    @Override
    public void onStart() {
        super.onStart();
        long id = getArguments().getLong("id");
        Observable observable;
        // There is no default here, so a missing role reads as 0 and takes the fetchYuesaoSchedule
        // branch.
        switch (getArguments().getInt("role")) {
            case 2:
                observable = ApiService.INSTANCE.fetchYuYingSchedule(id);
                break;
            default:
                observable = ApiService.INSTANCE.fetchYuesaoSchedule(id);
                break;
        }
        Observable observableWithLoading = observable.compose(RxHelper.loadingTransformer((ActionCallback) this));
        Action1<ScheduleResponse> onLoaded = new Action1() {
            public final void onScheduleLoaded(ScheduleResponse schedule) {
                // Only the schedule list from the reply is forwarded to the view.
                YueSaoSchedulePresenter.accessMvpView(YueSaoSchedulePresenter.this).onListLoaded(schedule.getSchedule());
            }

            @Override
            public void call(Object o) {
                onScheduleLoaded((ScheduleResponse) o);
            }
        };
        Function1 onError = ScheduleErrorHandler.INSTANCE;
        // The handler is a non-null singleton, so ResultSubscriber always wraps it.
        RxHelper.bindSubscription(observableWithLoading.subscribe(onLoaded, (Action1) (onError == null ? null : new ResultSubscriber(onError))), getMvpView().provide());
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
