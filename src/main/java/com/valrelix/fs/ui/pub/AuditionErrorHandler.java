package com.valrelix.fs.ui.pub;

import unnamed.Function1;
import unnamed.FunctionReference;
import unnamed.Intrinsics;
import unnamed.KDeclarationContainer;
import unnamed.Reflection;
import unnamed.RxHelper;

// Function reference to RxHelper.errorAction.
final class AuditionErrorHandler extends FunctionReference implements Function1 {
	/**
	 * Stateless, so one shared instance serves every subscription.
	 */
	public static final AuditionErrorHandler INSTANCE = new AuditionErrorHandler();

	AuditionErrorHandler() {
		super(1);
	}

	@Override
	public final KDeclarationContainer a() {
		// Reflection metadata naming the RxHelper declaration that this reference points to.
		return Reflection.a(RxHelper.class, "app_prodRelease");
	}

	@Override
	public Object a(Object obj) {
		a((Throwable) obj);
		return unnamed.Unit.a;
	}

	public final void a(Throwable p1) {
		// Throws if the subscription passes a null throwable.
		Intrinsics.b(p1, "p1");
		RxHelper.errorAction(p1);
	}

	@Override
	public final String b() {
		return "errorAction";
	}

	@Override
	public final String c() {
		return "errorAction(Ljava/lang/Throwable;)V";
	}
}
