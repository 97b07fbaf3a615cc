/*
 * View contract whose abstract calls take a timestamp, a price response shown as a coupon, an
 * address, schedule items and the end of loading. Its default methods rename those calls for a
 * confirm-order caller and forward each argument unchanged.
 */
package com.valrelix.fs.ui.order;

import java.util.List;

import com.garravio.base.ui.base.AppSingleton;

import unnamed.AddressDetailResponse;
import unnamed.OrderPriceYuyingResponse;
import unnamed.ScheduleResponse;

public interface OrderListView extends AppSingleton.ValueProvider {
	public void showTimestamp(long l);

	public void showCoupon(OrderPriceYuyingResponse orderPriceYuyingResponse);

	public void showStatus(AddressDetailResponse addressDetailResponse);

	public void showOrders(List<ScheduleResponse.ScheduleItem> list);

	public void hideLoading();

	// ConfirmOrderPresenter's names for the calls above.

	default void showPrice(OrderPriceYuyingResponse price) {
		// A full price response reaches showCoupon on this path.
		showCoupon(price);
	}

	default void onOrderCreated(long orderId) {
		// showTimestamp receives the new order's id here, not a time value.
		showTimestamp(orderId);
	}

	/** The view answers an unpaid-order count above zero in hideLoading. */
	default void showUnpaidOrderTip() {
		// Only hideLoading runs, so the screen can't tell this call from a normal end of loading.
		hideLoading();
	}

	default void showAddress(AddressDetailResponse address) {
		showStatus(address);
	}

	default void showSchedule(List<ScheduleResponse.ScheduleItem> busy) {
		// The busy schedule list goes to showOrders as is, including when it is empty.
		showOrders(busy);
	}
}
