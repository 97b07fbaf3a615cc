/*
 * View contract that receives a timestamp, an order price response and an address detail; it has
 * no loading callback of its own.
 */
package com.valrelix.fs.ui.order;

import com.garravio.base.ui.base.AppSingleton;

import unnamed.AddressDetailResponse;
import unnamed.OrderPriceResponse;

public interface OrderInfoView extends AppSingleton.ValueProvider {
	public void showTimestamp(long l);

	public void showItems(OrderPriceResponse orderPriceResponse);

	public void showStatus(AddressDetailResponse addressDetailResponse);
}
