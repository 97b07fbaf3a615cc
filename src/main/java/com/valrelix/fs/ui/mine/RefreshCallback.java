/*
 * Callback for a list refresh, added to AppSingleton.ValueProvider.
 */
package com.valrelix.fs.ui.mine;

import com.garravio.base.ui.base.AppSingleton;

public interface RefreshCallback extends AppSingleton.ValueProvider
{
	void onListRefresh();
}
