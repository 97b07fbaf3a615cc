package com.valrelix.fs.ui.pub;

import android.view.View;

import com.tencent.bugly.beta.Beta;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Stateless, so the one shared INSTANCE serves every click.
 */
final class UpdateCheckAction extends LambdaBase implements Function1 {
	public static final UpdateCheckAction INSTANCE = new UpdateCheckAction();

	UpdateCheckAction() {
		super(1);
	}

	@Override
	public Object a(Object obj) {
		checkUpdate((View) obj);
		return Unit.a;
	}

	public final void checkUpdate(View it) {
		// The clicked view is not used; every tap starts the same update check.
		Beta.checkUpgrade();
	}
}
