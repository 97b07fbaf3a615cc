/*
 * Singleton Kotlin function reference that passes a Throwable to RxHelper.errorAction;
 * AuditionPresenter uses it as its subscription's error handler. getOwner, getName and
 * getSignature describe that target for Kotlin reflection.
 */
package com.valrelix.fs.ui.pub;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxHelper;

// Function reference to RxHelper.errorAction.
final class AuditionErrorHandler extends FunctionReference implements Function1 {
	public static final AuditionErrorHandler INSTANCE = new AuditionErrorHandler();

	AuditionErrorHandler() {
		super(1);
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinPackage(RxHelper.class, "app_prodRelease");
	}

	@Override
	public Object invoke(Object obj) {
		// The cast makes any argument that is not a Throwable fail with ClassCastException; Unit
		// is returned because the function type requires a value.
		handleError((Throwable) obj);
		return kotlin.Unit.INSTANCE;
	}

	public final void handleError(Throwable p1) {
		// A null error throws here and never reaches RxHelper.
		Intrinsics.checkParameterIsNotNull(p1, "p1");
		RxHelper.errorAction(p1);
	}

	@Override
	public final String getName() {
		return "errorAction";
	}

	@Override
	public final String getSignature() {
		return "errorAction(Ljava/lang/Throwable;)V";
	}
}
