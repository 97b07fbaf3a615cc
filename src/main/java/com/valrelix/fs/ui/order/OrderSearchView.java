/*
 * View contract that shows one order's detail response and hides the loading indicator.
 */
package com.valrelix.fs.ui.order;

import com.garravio.base.ui.base.AppSingleton;

import unnamed.OrderDetailResponse;

public interface OrderSearchView extends AppSingleton.ValueProvider {
	public void showOrder(OrderDetailResponse orderDetailResponse);

	public void hideLoading();
}
