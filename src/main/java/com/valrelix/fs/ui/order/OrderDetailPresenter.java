/*
 * Shows one order's detail through an OrderSearchView and offers two actions on it. The order id
 * is read lazily from the arguments under "id" and then reused by loadData, loadShareInfo and
 * cancelOrder, so all three work on the same order. loadData shows the order and then hides
 * loading. loadShareInfo opens ShareActivity with the share fields. cancelOrder calls
 * updateUserRecord and reloads the presenter when it succeeds. Each request is composed with the
 * loading transformer, and each sends its errors to its own handler wrapped in
 * OrderDetailActionAdapter.
 */
package com.valrelix.fs.ui.order;

import android.content.Context;

import com.valrelix.fs.ui.pub.ShareActivity;
import com.garravio.base.ui.base.BasePresenter;
import com.garravio.ui.ActionCallback;
import com.garravio.util.CommonExtensionsKt;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiResponse;
import unnamed.ApiService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import rx.Observable;
import unnamed.OrderDetailResponse;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RxHelper;
import unnamed.ShareDetailResponse;

public final class OrderDetailPresenter extends BasePresenter<OrderSearchView> {
   static final KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderDetailPresenter.class), "id", "getId()J"))};
   private HashMap viewCache;
   /**
    * LazyKt.lazy without a mode argument is synchronized, so even concurrent first reads load the
    * id only once.
    */
   private final Lazy orderIdLazy;

   /**
    * Only builds the lazy holder; getArguments() is not touched until getOrderId is first called,
    * so the arguments must be set before any load or cancel method runs.
    */
   public OrderDetailPresenter() {
      // Reads the order id from the arguments on first use.
      final class OrderIdLoader extends Lambda implements Function0 {
         OrderIdLoader() {
            super(0);
         }

         @Override
         public Object invoke() {
            return this.loadId();
         }

         public final long loadId() {
            // invoke boxes this long, and getOrderId unboxes it through Number.longValue().
            return OrderDetailPresenter.this.getArguments().getLong("id");
         }
      }
      orderIdLazy = LazyKt.lazy((Function0)(new OrderIdLoader()));
   }

   public final void loadShareInfo() {
      Observable shareObservable = ApiService.INSTANCE.fetchShareDetail(this.getOrderId()).compose(RxHelper.loadingTransformer((ActionCallback)this));
      Action1 onShare = (Action1)(new Action1() {
         public final void accept(ShareDetailResponse shareInfo) {
            OrderDetailPresenter presenter = OrderDetailPresenter.this;
            ShareActivity.ShareIntentBuilder launcher = ShareActivity.launcher;
            Context context = OrderDetailPresenter.this.getContext();
            // Throws if the presenter has no context when the share info arrives.
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            // The intent receives title, content, image and url in that order and is started from
            // the presenter itself.
            presenter.startActivity(launcher.createIntent(context, shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getImage(), shareInfo.getUrl()));
         }

         @Override
         public void call(Object o) {
            accept((ShareDetailResponse)o);
         }
      });
      // Share failures go to OrderShareErrorHandler, separate from the detail and cancel handlers.
      RxHelper.bindSubscription(shareObservable.subscribe(onShare, new OrderDetailActionAdapter(OrderShareErrorHandler.INSTANCE)), this.getMvpView().provide());
   }

   private final long getOrderId() {
      Lazy lazy = this.orderIdLazy;
      KProperty property = properties[0];
      // The first call runs OrderIdLoader; later calls return the cached value, so a change to the
      // arguments after that has no effect on the id.
      return ((Number)lazy.getValue()).longValue();
   }

   @Override
   public void loadData() {
      Observable detailObservable = ApiService.INSTANCE.fetchOrderDetail(this.getOrderId()).compose(RxHelper.loadingTransformer((ActionCallback)this));
      Action1 onDetail = (Action1)(new Action1() {
         public final void accept(OrderDetailResponse it) {
            OrderSearchView view = OrderDetailPresenter.viewOf(OrderDetailPresenter.this);
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            view.showOrder(it);
            // Loading is hidden only after the order has been shown; on an error this line is
            // never reached.
            OrderDetailPresenter.viewOf(OrderDetailPresenter.this).hideLoading();
         }

         @Override
         public void call(Object o) {
            accept((OrderDetailResponse)o);
         }
      });
      RxHelper.bindSubscription(detailObservable.subscribe(onDetail, new OrderDetailActionAdapter(OrderDetailErrorHandler.INSTANCE)), this.getMvpView().provide());
   }

   @Override
   public void clearViewCache() {
      if(viewCache != null) {
         viewCache.clear();
      }
   }

   public final void cancelOrder() {
      // Cancelling sends updateUserRecord with the order id. On success, reload runs on this
      // presenter instead of changing the shown order in place.
      Observable updateObservable = ApiService.INSTANCE.updateUserRecord(this.getOrderId()).compose(RxHelper.loadingTransformer((ActionCallback)this));
      Action1 onUpdated = (Action1)(new Action1() {
         public final void accept(ApiResponse it) {
            CommonExtensionsKt.reload(OrderDetailPresenter.this);
         }

         @Override
         public void call(Object o) {
            accept((ApiResponse)o);
         }
      });
      // Cancel errors go to OrderDetailCancelErrorHandler.
      RxHelper.bindSubscription(updateObservable.subscribe(onUpdated, new OrderDetailActionAdapter(OrderDetailCancelErrorHandler.INSTANCE)), this.getMvpView().provide());
   }

   // Accessor for the attached view, used from the callbacks.
   public static final OrderSearchView viewOf(OrderDetailPresenter presenter) {
      return presenter.getMvpView();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      clearViewCache();
   }
}
