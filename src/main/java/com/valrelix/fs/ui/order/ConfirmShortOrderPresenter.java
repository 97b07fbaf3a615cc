/*
 * Drives a short-order confirmation screen through its OrderCommentView. loadData starts two
 * separate requests, an unpaid-order check and an address lookup. loadPrice asks for a price with
 * coupon data. submitOrder saves the address first and then, through ShortOrderCreator, places the
 * order using the result. Each request sends its errors to its own handler, wrapped in
 * ShortOrderActionAdapter. All four subscriptions are passed to RxHelper.bindSubscription together
 * with the view's provide() result. Only the price and submit chains are composed with
 * RxHelper.loadingTransformer on this presenter.
 */
package com.valrelix.fs.ui.order;

import com.garravio.base.ui.base.BasePresenter;
import com.garravio.ui.ActionCallback;

import java.util.Date;
import java.util.HashMap;

import rx.functions.Action1;
import unnamed.AddressDetailResponse;
import unnamed.ApiService;
import unnamed.ChargeBase;
import rx.functions.Func1;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.OrderPriceYuyingResponse;
import unnamed.OrderUnpayResponse;
import unnamed.RxHelper;

public final class ConfirmShortOrderPresenter extends BasePresenter<OrderCommentView> {
   private HashMap viewCache;

   @Override
   public void loadData() {
      // The two loadData requests are subscribed separately, so a result or error from one has no
      // effect on the other.
      Observable<OrderUnpayResponse> unpayObservable = ApiService.INSTANCE.fetchOrderCheck();
      Action1 onUnpay = (Action1)(new Action1() {
         public final void accept(OrderUnpayResponse it) {
            // Loading is hidden only when the unpaid count is above zero; a count of 0 leaves this
            // callback doing nothing.
            if(it.getOrderUnpay() > 0) {
               ConfirmShortOrderPresenter.viewOf(ConfirmShortOrderPresenter.this).hideLoading();
            }

         }

         @Override
         public void call(Object o) {
            // Bridges the untyped Action1.call to the typed handler; a value of any other type
            // fails the cast.
            accept((OrderUnpayResponse)o);
         }
      });
      // A failed unpaid check goes to ShortOrderUnpaidErrorHandler and does not stop the address
      // request below.
      RxHelper.bindSubscription(unpayObservable.subscribe(onUnpay, new ShortOrderActionAdapter(ShortOrderUnpaidErrorHandler.INSTANCE)), this.getMvpView().provide());
      Observable<AddressDetailResponse> addressObservable = ApiService.INSTANCE.fetchAddress();
      Action1 onAddress = (Action1)(new Action1() {
         public final void accept(AddressDetailResponse it) {
            OrderCommentView view = ConfirmShortOrderPresenter.viewOf(ConfirmShortOrderPresenter.this);
            // Throws at once if the response is null, before the view is handed anything.
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            view.showStatus(it);
         }

         @Override
         public void call(Object o) {
            accept((AddressDetailResponse)o);
         }
      });
      RxHelper.bindSubscription(addressObservable.subscribe(onAddress, new ShortOrderActionAdapter(ShortOrderAddressErrorHandler.INSTANCE)), this.getMvpView().provide());
   }

   /**
    * type, earningType and period go straight to fetchOrderPriceWithCoupon; earningType is boxed
    * into its Integer slot and the two other nullable slots are passed null.
    */
   public final void loadPrice(int type, int earningType, double period) {
      // Composing with loadingTransformer(this) passes the presenter in as ActionCallback for this
      // chain, which the loadData requests do not do.
      Observable priceObservable = ApiService.INSTANCE.fetchOrderPriceWithCoupon(type, period, null, Integer.valueOf(earningType), null).compose(RxHelper.loadingTransformer((ActionCallback)this));
      Action1 onPrice = (Action1)(new Action1() {
         public final void accept(OrderPriceYuyingResponse it) {
            OrderCommentView view = ConfirmShortOrderPresenter.viewOf(ConfirmShortOrderPresenter.this);
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            view.showCoupon(it);
         }

         @Override
         public void call(Object o) {
            accept((OrderPriceYuyingResponse)o);
         }
      });
      RxHelper.bindSubscription(priceObservable.subscribe(onPrice, new ShortOrderActionAdapter(ShortOrderPriceErrorHandler.INSTANCE)), this.getMvpView().provide());
   }

   public final void submitOrder(String nickName, String mobile, String address, int provinceId, int cityId, int areaId, Date date, int businessId, int type, double period, Long couponId, String remark) {
      // The five reference arguments are checked first, so a null one throws before any request is
      // built; couponId is not checked and may be null.
      Intrinsics.checkParameterIsNotNull(nickName, "nickName");
      Intrinsics.checkParameterIsNotNull(mobile, "mobile");
      Intrinsics.checkParameterIsNotNull(address, "address");
      Intrinsics.checkParameterIsNotNull(date, "date");
      Intrinsics.checkParameterIsNotNull(remark, "remark");
      // createOrder runs only after addAddress emits: flatMap hands each emitted ChargeBase to
      // ShortOrderCreator, which uses that charge's id. If addAddress fails, no order request is
      // made and the error reaches ShortOrderSubmitErrorHandler.
      Observable orderObservable = ApiService.INSTANCE.addAddress(nickName, mobile, address, provinceId, cityId, areaId)
            .flatMap((Func1)(new ShortOrderCreator(type, date, period, businessId, remark, couponId)))
            .compose(RxHelper.loadingTransformer((ActionCallback)this));
      Action1 onOrder = (Action1)(new Action1() {
         public final void accept(ChargeBase charge) {
            // The view receives the id of the ChargeBase returned by createOrder, not the one
            // emitted by addAddress.
            ConfirmShortOrderPresenter.viewOf(ConfirmShortOrderPresenter.this).showTimestamp(charge.getId());
         }

         @Override
         public void call(Object o) {
            accept((ChargeBase)o);
         }
      });
      RxHelper.bindSubscription(orderObservable.subscribe(onOrder, new ShortOrderActionAdapter(ShortOrderSubmitErrorHandler.INSTANCE)), this.getMvpView().provide());
   }

   // Accessor for the attached view, used from the callbacks.
   public static final OrderCommentView viewOf(ConfirmShortOrderPresenter presenter) {
      // Returns whichever view is attached at the moment a callback fires.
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
      // The cache is cleared after the superclass teardown has run.
      clearViewCache();
   }
}
