package com.valrelix.fs.ui.yuesao;

import unnamed.CouponUserActiveResponse;
import unnamed.OrderPayInfoResponse;

/**
 * The pay screen of a yuesao, short-term or lactation order (PayFragment): the coupon kept for the
 * order is set before the order is shown, so that its amount comes off the price.
 */
public interface PayView extends YueSaoInfoView {
    void setCoupon(CouponUserActiveResponse.CouponGroup coupon);

    void showOrder(OrderPayInfoResponse order);

    @Override
    default void showCouponGroup(CouponUserActiveResponse.CouponGroup couponGroup) {
        setCoupon(couponGroup);
    }

    @Override
    default void showOrderPayInfo(OrderPayInfoResponse orderPayInfoResponse) {
        showOrder(orderPayInfoResponse);
    }
}
