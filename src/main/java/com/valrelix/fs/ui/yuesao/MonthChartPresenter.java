/*
 * Loads one schedule chart when onStart runs and gives the view the parsed chart data. The "id"
 * argument picks the record and the "role" argument picks the endpoint. The response data is
 * turned back into JSON with the base presenter's Gson and parsed by ChartMapper. Errors go to
 * RxHelper.errorAction through ErrorAction, wrapped in FunctionAction.
 */
package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.BasePresenter;
import com.garravio.util.ChartMapper;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import unnamed.ChartResponse;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import unnamed.RxHelper;

public final class MonthChartPresenter extends BasePresenter<YueSaoNestedMapView> {
    private HashMap _$_findViewCache;

    public static final YueSaoNestedMapView getView(MonthChartPresenter presenter) {
        return presenter.getMvpView();
    }

    @Override
    public void onStart() {
        super.onStart();
        long id = getArguments().getLong("id");
        Observable observable;
        // Role 2 uses the schedule detail call. Any other value, including 0 from a missing key,
        // uses the schedule info detail call.
        switch (getArguments().getInt("role")) {
            case 2:
                observable = ApiService.INSTANCE.fetchYuesaoScheduleDetail(id);
                break;
            default:
                observable = ApiService.INSTANCE.fetchYuesaoScheduleInfoDetail(id);
                break;
        }
        // The loading transformer is applied before subscribing, so its loading state covers the
        // request.
        Observable loadingObservable = observable.compose(RxHelper.loadingTransformer(this));
        Action1<ChartResponse> onNext = new Action1() {
            public final void onNext(ChartResponse response) {
                MonthChartPresenter.getView(MonthChartPresenter.this)
                        .setData(ChartMapper.INSTANCE.parse(MonthChartPresenter.this.getMGson().toJson(response.getData()).toString()));
            }

            @Override
            public void call(Object o) {
                onNext((ChartResponse) o);
            }
        };
        Function1 errorAction = ErrorAction.INSTANCE;
        // The subscription is bound to what provide returns, and errors reach the shared error
        // handler.
        RxHelper.bindSubscription(loadingObservable.subscribe(onNext, new FunctionAction(errorAction)), getMvpView().provide());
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
