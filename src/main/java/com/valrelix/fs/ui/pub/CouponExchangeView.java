package com.valrelix.fs.ui.pub;

import com.garravio.base.ui.base.AppSingleton;

/**
 * Provides an app-wide value and reacts when the coupon code is exchanged.
 */
public interface CouponExchangeView extends AppSingleton.ValueProvider {
    /**
     * Takes no arguments; the implementation reads any state it needs itself.
     */
    void onConfirm();
}
