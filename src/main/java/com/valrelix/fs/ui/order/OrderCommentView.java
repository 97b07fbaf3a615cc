/*
 * View contract that a presenter feeds a timestamp, an order price response shown as a coupon, and
 * an address detail, with hideLoading to end loading.
 */
package com.valrelix.fs.ui.order;

import com.garravio.base.ui.base.AppSingleton;

import unnamed.AddressDetailResponse;
import unnamed.OrderPriceYuyingResponse;

public interface OrderCommentView extends AppSingleton.ValueProvider {
	public void showTimestamp(long l);

	public void showCoupon(OrderPriceYuyingResponse orderPriceYuyingResponse);

	public void showStatus(AddressDetailResponse addressDetailResponse);

	public void hideLoading();
}
