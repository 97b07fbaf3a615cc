package com.valrelix.fs.ui.order;

import com.garravio.base.ui.base.AppSingleton;

import unnamed.ShareInfo;

/**
 * View of the comment-finish screen: it shares the order with the share info it is given.
 */
public interface OrderRefundView extends AppSingleton.ValueProvider {
	public void showDetail(ShareInfo shareInfo);
}
