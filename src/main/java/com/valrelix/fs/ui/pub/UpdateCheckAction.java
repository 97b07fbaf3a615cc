/*
 * Singleton click handler that ignores the clicked view and asks Bugly's Beta module to check for
 * an app upgrade; AboutFragment attaches it to its update row.
 */
package com.valrelix.fs.ui.pub;

import android.view.View;

import com.tencent.bugly.beta.Beta;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class UpdateCheckAction extends Lambda implements Function1 {
	public static final UpdateCheckAction INSTANCE = new UpdateCheckAction();

	UpdateCheckAction() {
		super(1);
	}

	@Override
	public Object invoke(Object obj) {
		checkUpdate((View) obj);
		// Unit is returned because the Kotlin function type requires a value.
		return Unit.INSTANCE;
	}

	public final void checkUpdate(View it) {
		Beta.checkUpgrade();
	}
}
