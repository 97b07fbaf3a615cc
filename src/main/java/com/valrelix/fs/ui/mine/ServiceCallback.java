/*
 * Callback delivering a title result and a finish signal, beside ValueProvider.
 */
package com.valrelix.fs.ui.mine;

import com.garravio.base.ui.base.AppSingleton;

public interface ServiceCallback extends AppSingleton.ValueProvider
{
	void onResult(String title);
	
	void onFinished();
}
