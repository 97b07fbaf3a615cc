package com.valrelix.fs.ui.yuesao;

import com.garravio.base.ui.base.AppSingleton;

import unnamed.CouponUserActiveResponse;
import unnamed.OrderPayInfoResponse;

/**
 * View contract for text, a coupon group and order payment information.
 */
public interface YueSaoInfoView extends AppSingleton.ValueProvider {
    void setText(String str);

    void showCouponGroup(CouponUserActiveResponse.CouponGroup couponGroup);

    void showOrderPayInfo(OrderPayInfoResponse orderPayInfoResponse);
}
