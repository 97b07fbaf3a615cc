/*
 * Drives an order confirmation screen: loadData fetches an address for the view, fetchOrder loads
 * the price for a package and an existing order, and submitOrder saves a new address and then
 * creates the order from it. Each request reports failures through its own error handler, wrapped
 * in ConfirmCuiRuActionAdapter, and each subscription is bound to what the view's provide()
 * returns.
 */
package com.valrelix.fs.ui.order;

import com.garravio.base.ui.base.BasePresenter;
import com.garravio.ui.ActionCallback;

import java.util.Date;
import java.util.HashMap;

import unnamed.AddressDetailResponse;
import unnamed.ApiService;
import unnamed.ChargeBase;
import unnamed.OrderPriceResponse;
import unnamed.RxHelper;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.functions.Action1;

public final class ConfirmCuiRuOrderPresenter extends BasePresenter<OrderInfoView> {
    private HashMap cache;

    public static final OrderInfoView getView(ConfirmCuiRuOrderPresenter presenter) {
        return presenter.getMvpView();
    }

    @Override
    public void loadData() {
        Observable<AddressDetailResponse> fetchAddress = ApiService.INSTANCE.fetchAddress();
        // Unlike the other two requests, the address fetch is not composed with
        // loadingTransformer, so it shows no loading state through this presenter.
        RxHelper.bindSubscription(fetchAddress.subscribe(new Action1() {
            public final void accept(AddressDetailResponse it) {
                getView(ConfirmCuiRuOrderPresenter.this).showStatus(it);
            }

            @Override
            public void call(Object obj) {
                accept((AddressDetailResponse) obj);
            }
        }, new ConfirmCuiRuActionAdapter(ConfirmInfoErrorHandler.INSTANCE)), getMvpView().provide());
    }

    public final void fetchOrder(int packageId, long orderId) {
        // Only a positive order id triggers the price request; an orderId of 0 or below does
        // nothing and gives the view no callback.
        if (orderId > 0) {
            Observable<OrderPriceResponse> fetchOrderPriceSimple = ApiService.INSTANCE.fetchOrderPriceSimple(packageId, orderId);
            RxHelper.bindSubscription(fetchOrderPriceSimple.compose(RxHelper.loadingTransformer((ActionCallback) this)).subscribe(new Action1() {
                public final void accept(OrderPriceResponse it) {
                    getView(ConfirmCuiRuOrderPresenter.this).showItems(it);
                }

                @Override
                public void call(Object obj) {
                    accept((OrderPriceResponse) obj);
                }
            }, new ConfirmCuiRuActionAdapter(ConfirmOrderErrorHandler.INSTANCE)), getMvpView().provide());
        }
    }

    /**
     * couponId is a Long and the only object argument not passed to Intrinsics.checkParameterIsNotNull; it goes to OrderCreator
     * as it is.
     */
    public final void submitOrder(String nickName, String mobile, String address,
                                  int province, int city, int area, int packageId,
                                  Long couponId, long yuesaoId, Date date, String remark) {
        Intrinsics.checkParameterIsNotNull(nickName, "nickName");
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(address, "address");
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        // save the address first, then create the order for it
        Observable<ChargeBase> observable = ApiService.INSTANCE.addAddress(
                nickName, mobile, address, province, city, area).flatMap(new OrderCreator(packageId, remark, couponId, yuesaoId, date))
                .compose(RxHelper.loadingTransformer((ActionCallback) this));
        RxHelper.bindSubscription(observable.subscribe(new Action1() {
            public final void accept(ChargeBase it) {
                // The id shown is the one from the ChargeBase that createCuiRuOrder returns, not
                // from the address step.
                getView(ConfirmCuiRuOrderPresenter.this).showTimestamp(it.getId());
            }

            @Override
            public void call(Object obj) {
                accept((ChargeBase) obj);
            }
        }, new ConfirmCuiRuActionAdapter(ConfirmSubmitErrorHandler.INSTANCE)), getMvpView().provide());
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
