/*
 * View contract whose own single call is hideLoading; the rest comes from
 * AppSingleton.ValueProvider.
 */
package com.valrelix.fs.ui.order;

import com.garravio.base.ui.base.AppSingleton;

public interface OrderCancelView extends AppSingleton.ValueProvider {
	public void hideLoading();
}
