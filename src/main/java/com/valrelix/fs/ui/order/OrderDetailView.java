/*
 * View contract whose abstract calls take a timestamp, a price detail, an address, schedule items
 * and the end of loading. Its default methods give those calls a second set of names, each passing
 * its argument on unchanged, so implementers need not override them.
 */
package com.valrelix.fs.ui.order;

import java.util.List;

import com.garravio.base.ui.base.AppSingleton;

import unnamed.AddressDetailResponse;
import unnamed.OrderPriceCuiruResponse;
import unnamed.ScheduleResponse;

public interface OrderDetailView extends AppSingleton.ValueProvider {
	public void showTimestamp(long l);

	public void showDetail(OrderPriceCuiruResponse orderPriceCuiruResponse);

	public void showStatus(AddressDetailResponse addressDetailResponse);

	public void showComments(List<ScheduleResponse.ScheduleItem> list);

	public void hideLoading();

	// ConfirmOrderYuYingPresenter's names for the calls above.

	default void showPrice(OrderPriceCuiruResponse price) {
		// A price response lands in showDetail unchanged.
		showDetail(price);
	}

	default void onOrderCreated(long orderId) {
		// The created order's id arrives as showTimestamp's long, so on this path showTimestamp
		// receives an id, not a time.
		showTimestamp(orderId);
	}

	/** The view answers an unpaid-order count above zero in hideLoading. */
	default void showUnpaidOrderTip() {
		// No tip data is passed, so an implementation can't tell this call from a plain
		// hideLoading.
		hideLoading();
	}

	default void showAddress(AddressDetailResponse address) {
		showStatus(address);
	}

	default void showSchedule(List<ScheduleResponse.ScheduleItem> busy) {
		// The busy schedule list, empty or not, reaches showComments as is.
		showComments(busy);
	}
}
