/*
 * Kotlin function reference that wraps RxHelper.errorAction as a one-argument Function1, shared
 * through the static instance. invoke casts its argument to Throwable, forwards it, and returns
 * Unit.
 */
package com.valrelix.fs.ui.mine;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import unnamed.RxHelper;
import kotlin.Unit;

final class ErrorAction extends FunctionReference implements Function1
{
	public static final ErrorAction instance;

	ErrorAction()
	{
		super(1);
	}

	public final void errorAction(Throwable p1)
	{
		Intrinsics.checkParameterIsNotNull(p1, "p1");

		RxHelper.errorAction(p1);
	}

	/**
	 * The name, signature and owner values describe the referenced RxHelper function to Kotlin
	 * reflection.
	 */
	@Override
	public final String getSignature()
	{
		return "errorAction(Ljava/lang/Throwable;)V";
	}

	@Override
	public final KDeclarationContainer getOwner()
	{
		return Reflection.getOrCreateKotlinPackage(RxHelper.class, "app_prodRelease");
	}

	@Override
	public final String getName()
	{
		return "errorAction";
	}

	@Override
	public Object invoke(Object value)
	{
		errorAction((Throwable) value);
		return Unit.INSTANCE;
	}

	static
	{
		instance = new ErrorAction();
	}
}
