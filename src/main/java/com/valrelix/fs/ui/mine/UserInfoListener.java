/*
 * Callback for a data refresh, added to AppSingleton.ValueProvider.
 */
package com.valrelix.fs.ui.mine;

import com.garravio.base.ui.base.AppSingleton;

public interface UserInfoListener extends AppSingleton.ValueProvider
{
	void onDataRefresh();
}
