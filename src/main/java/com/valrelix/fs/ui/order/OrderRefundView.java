package com.valrelix.fs.ui.order;

import com.garravio.base.ui.base.AppSingleton;

import unnamed.RefundDetailResponse;

/**
 * View that shows the refund details for an order.
 */
public interface OrderRefundView extends AppSingleton.ValueProvider {
	public void showDetail(RefundDetailResponse refundDetail);
}
