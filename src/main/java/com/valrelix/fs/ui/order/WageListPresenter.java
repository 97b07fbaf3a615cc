/*
 * Loads two wage lists for the id in the arguments and shows them on a YueSaoPagedListView.
 * Observable.zip subscribes to both requests and emits once, after each has emitted, with the
 * array built by WageListCombiner. If either request fails, the zipped stream errors to
 * WageListErrorHandler and neither list is shown.
 */
package com.valrelix.fs.ui.order;

import com.valrelix.fs.ui.yuesao.YueSaoPagedListView;
import com.garravio.base.ui.base.BasePresenter;
import com.garravio.ui.ActionCallback;

import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;
import unnamed.ApiService;
import rx.functions.Func2;
import rx.Observable;
import unnamed.PageInfo;
import unnamed.RxHelper;
import unnamed.WageListResponse;

public final class WageListPresenter extends BasePresenter<YueSaoPagedListView> {
   private HashMap viewCache;

   @Override
   public void loadData() {
      long itemId = this.getArguments().getLong("id");
      // Both requests ask for page 1 with a size of Integer.MAX_VALUE, so a single page holds
      // every item. They differ only in the last argument, 1 or 2, and that argument decides which
      // array slot each list lands in.
      Observable wageObservable = Observable.zip(ApiService.INSTANCE.fetchWageList(new PageInfo(1, Integer.MAX_VALUE), itemId, 1), ApiService.INSTANCE.fetchWageList(new PageInfo(1, Integer.MAX_VALUE), itemId, 2), (Func2)WageListCombiner.INSTANCE).compose(RxHelper.loadingTransformer((ActionCallback)this));
      Action1 onWages = (Action1)(new Action1() {
         public final void accept(List<WageListResponse.WageItem>[] data) {
            // data[0], from the call with 1, goes to showUnpaidItems; data[1], from the call with
            // 2, goes to showPaidItems.
            WageListPresenter.viewOf(WageListPresenter.this).showUnpaidItems(data[0]);
            WageListPresenter.viewOf(WageListPresenter.this).showPaidItems(data[1]);
         }

         @Override
         public void call(Object o) {
            accept((List[])o);
         }
      });
      // The subscription is handed to bindSubscription with the view's provide() result.
      RxHelper.bindSubscription(wageObservable.subscribe(onWages, new WageListActionAdapter(WageListErrorHandler.INSTANCE)), this.getMvpView().provide());
   }

   // Accessor for the attached view, used from the callbacks.
   public static final YueSaoPagedListView viewOf(WageListPresenter presenter) {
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
