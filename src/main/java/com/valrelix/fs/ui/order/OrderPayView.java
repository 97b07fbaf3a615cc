/*
 * View contract for a payment screen that is fed a timestamp, an order detail, a coupon price
 * response and a double amount, with hideLoading ending the load.
 */
package com.valrelix.fs.ui.order;

import com.garravio.base.ui.base.AppSingleton;

import unnamed.OrderDetailResponse;
import unnamed.OrderPriceYuyingResponse;

public interface OrderPayView extends AppSingleton.ValueProvider {
	public void showTimestamp(long l);

	public void showOrder(OrderDetailResponse orderDetailResponse);

	public void showCoupon(OrderPriceYuyingResponse orderPriceYuyingResponse);

	public void showAmount(double d);

	public void hideLoading();
}
