package com.valrelix.fs.ui.order;

import java.util.List;

import com.garravio.base.ui.base.AppSingleton;

import unnamed.AddressDetailResponse;
import unnamed.OrderPriceCuiruResponse;
import unnamed.ScheduleResponse;

/**
 * View for order details; it takes pricing, the address status and a list of schedule items.
 */
public interface OrderDetailView extends AppSingleton.ValueProvider {
	public void showTimestamp(long l);

	public void showDetail(OrderPriceCuiruResponse orderPriceCuiruResponse);

	public void showStatus(AddressDetailResponse addressDetailResponse);

	public void showComments(List<ScheduleResponse.ScheduleItem> list);

	public void hideLoading();
}
