package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.AppSingleton;

import unnamed.CouponUserActiveResponse;
import unnamed.OrderPayInfoResponse;

/**
 * View contract for text, a coupon group and order payment information.
 */
public interface YueSaoInfoView extends AppSingleton.ValueProvider {
    /** The charge to pay, from the server: it starts the payment. */
    void startPayment(String str);

    /**
     * On the pay screen of an order the coupon kept for the order is set before the order is
     * shown, so that its amount comes off the price.
     */
    void showCouponGroup(CouponUserActiveResponse.CouponGroup couponGroup);

    void showOrderPayInfo(OrderPayInfoResponse orderPayInfoResponse);
}
