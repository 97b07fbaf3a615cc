package com.valrelix.fs.ui.order;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import unnamed.Action;
import unnamed.ApiService;
import unnamed.Function1;
import unnamed.Observable;
import unnamed.OrderWaterResponse;
import unnamed.RxHelper;

public final class OrderWaterPresenter extends BasePresenter<OrderFilterView> {
   private HashMap viewCache;

   @Override
   public void loadData() {
      // The "id" argument is read on every load; a missing key reads as 0. No loading transformer
      // is applied to this request.
      Observable<OrderWaterResponse> waterObservable = ApiService.INSTANCE.fetchOrderWatchInfo(this.getArguments().getLong("id"));
      Action onWater = (Action)(new Action() {
         public final void accept(OrderWaterResponse it) {
            // Only the water list from the response is passed to the view.
            OrderWaterPresenter.viewOf(OrderWaterPresenter.this).showResults(it.getWaterList());
         }

         @Override
         public void call(Object o) {
            accept((OrderWaterResponse)o);
         }
      });
      Function1 onError = (Function1)ErrorHandler9.INSTANCE;
      RxHelper.bindSubscription(waterObservable.subscribe(onWater, (Action)(onError == null ? null : new OrderCallbackAdapter11(onError))), this.getMvpView().provide());
   }

   // Accessor for the attached view, used from the callbacks.
   public static final OrderFilterView viewOf(OrderWaterPresenter presenter) {
      return presenter.getMvpView();
   }

   @Override
   public void clearViewCache() {
      if(viewCache != null) {
         viewCache.clear();
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      clearViewCache();
   }
}
