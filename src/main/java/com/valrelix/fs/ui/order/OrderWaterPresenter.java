/*
 * Loads water information for the order whose id is stored under "id" in the arguments, and passes
 * its water list to an OrderFilterView. Errors go to OrderWaterErrorHandler through
 * OrderWaterActionAdapter. The request is not composed with RxHelper.loadingTransformer.
 */
package com.valrelix.fs.ui.order;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import rx.Observable;
import unnamed.OrderWaterResponse;
import unnamed.RxHelper;

public final class OrderWaterPresenter extends BasePresenter<OrderFilterView> {
   private HashMap viewCache;

   @Override
   public void loadData() {
      // The id is read again on every loadData call rather than cached.
      Observable<OrderWaterResponse> waterObservable = ApiService.INSTANCE.fetchOrderWatchInfo(this.getArguments().getLong("id"));
      Action1 onWater = (Action1)(new Action1() {
         public final void accept(OrderWaterResponse it) {
            // Only getWaterList() of the response reaches the view.
            OrderWaterPresenter.viewOf(OrderWaterPresenter.this).showResults(it.getWaterList());
         }

         @Override
         public void call(Object o) {
            accept((OrderWaterResponse)o);
         }
      });
      // The subscription is handed to bindSubscription with the view's provide() result.
      RxHelper.bindSubscription(waterObservable.subscribe(onWater, new OrderWaterActionAdapter(OrderWaterErrorHandler.INSTANCE)), this.getMvpView().provide());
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
