package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.AppSingleton;

import unnamed.CouponUserActiveResponse;
import unnamed.OrderPayInfoResponse;

/**
 * View contract for text, a coupon group and order payment information.
 */
public interface YueSaoInfoView extends AppSingleton.ValueProvider {
    void startPayment(String str);

    void showCouponGroup(CouponUserActiveResponse.CouponGroup couponGroup);

    void showOrderPayInfo(OrderPayInfoResponse orderPayInfoResponse);

    /*
     * The names the pay presenters give these calls.
     */

    /** The charge to pay, from the server: it starts the payment. */
    default void showChargeResult(String charge) {
        startPayment(charge);
    }

    default void showCoupon(CouponUserActiveResponse.CouponGroup coupon) {
        showCouponGroup(coupon);
    }

    default void showPayInfo(OrderPayInfoResponse payInfo) {
        showOrderPayInfo(payInfo);
    }
}
