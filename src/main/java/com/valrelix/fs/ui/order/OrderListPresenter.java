/*
 * Backs a paged order list in OrderListFragment on top of SimpleListPresenter. createObservable
 * requests the page that getPage() reports. onDataLoaded either replaces the list or shows the
 * empty state, while onNextPageLoaded passes new rows to appendList. confirmCancel shows a confirm
 * dialog. Its listener sends the cancel request for the captured order id, and success reloads the
 * list through refreshList.
 */
package com.valrelix.fs.ui.order;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.garravio.base.ui.base.SimpleListPresenter;
import com.garravio.ui.ActionCallback;
import com.garravio.util.CommonExtensionsKt;
import com.garravio.util.Dialogs;

import java.util.Collection;
import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiResponse;
import unnamed.ApiService;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import unnamed.OrderListResponse;
import kotlin.Unit;
import unnamed.RxHelper;
import unnamed.ListResponse;

public final class OrderListPresenter extends SimpleListPresenter<OrderListResponse, OrderListFragment> {
   private HashMap viewCache;

   @Override
   public void onNextPageLoaded(OrderListResponse res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      // The superclass handler runs first; then res.getData() is handed to appendList.
      super.onNextPageLoaded(res);
      this.getMvpView().appendList(res.getData());
   }

   @Override
   protected void onDataLoaded(OrderListResponse res) {
      Intrinsics.checkParameterIsNotNull(res, "res");
      super.onDataLoaded(res);
      // Null and empty data both show the empty state; for example, a response with zero orders
      // calls showEmpty and never showList.
      if(CommonExtensionsKt.isNullOrEmpty((Collection)res.getData())) {
         this.getMvpView().showEmpty();
      } else {
         // The empty state is hidden before rows are shown, which undoes an earlier showEmpty.
         this.getMvpView().hideEmpty();
         this.getMvpView().showList(res.getData());
      }

   }

   @Override
   public Observable<OrderListResponse> createObservable() {
      // The page number is read when this method is called.
      return ApiService.INSTANCE.fetchOrderList(this.getPage());
   }

   /**
    * id is final so the dialog listener can capture it; no request is made until that listener is
    * invoked.
    */
   public final void confirmCancel(final long id) {
      Dialogs.DialogFactory dialogFactory = Dialogs.factory;
      FragmentActivity activity = this.getActivity();
      // Throws when the presenter has no activity to host the dialog.
      Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
      // Cancels the order once the dialog is confirmed.
      final class CancelConfirmListener extends Lambda implements Function2 {
         CancelConfirmListener() {
            super(2);
         }

         @Override
         public Object invoke(Object dialog, Object which) {
            // The button id arrives boxed and is unboxed through Number.
            this.onClick((DialogInterface)dialog, ((Number)which).intValue());
            return Unit.INSTANCE;
         }

         public final void onClick(DialogInterface v, int i) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            // The loading transformer is bound to the enclosing presenter, not to the listener.
            Observable cancelObservable = ApiService.INSTANCE.updateUserRecord(id).compose(RxHelper.loadingTransformer((ActionCallback)OrderListPresenter.this));
            Action1 onCancelled = (Action1)(new Action1() {
               public final void accept(ApiResponse it) {
                  // On success the whole list is reloaded rather than a single row being removed.
                  OrderListPresenter.this.refreshList();
               }

               @Override
               public void call(Object o) {
                  accept((ApiResponse)o);
               }
            });
            // Uses the static accessor because this code runs inside the listener class.
            RxHelper.bindSubscription(cancelObservable.subscribe(onCancelled, new OrderListActionAdapter(OrderListCancelErrorHandler.INSTANCE)), OrderListPresenter.viewOf(OrderListPresenter.this).provide());
         }
      }
      Dialogs.DialogFactory.showPositiveDialog$default(dialogFactory, (Context)activity, (CharSequence)"确定取消？", (Function2)(new CancelConfirmListener()), null, 8, null);
   }

   /**
    * Loads the list again from its first page, as a pull to refresh does.
    */
   public final void refreshList() {
      load();
   }

   // Accessor for the attached view, used from the callbacks.
   public static final OrderListFragment viewOf(OrderListPresenter presenter) {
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
