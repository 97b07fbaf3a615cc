/*
 * Fragment with three agreement entries, each opening WebActivity with a fixed title and a single
 * "url" extra. The extra is built by substituting a page name from AppConstants.instance into a
 * fixed URL template with String.format. Only the getter and the title differ between the three
 * handlers. Views are found through the viewCache map, which onDestroyView empties.
 */
package com.valrelix.fs.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrelix.fs.R;
import com.valrelix.fs.ResourceIds;
import com.valrelix.fs.ui.WebActivity;
import com.garravio.base.ui.base.BaseFragment;

import java.util.Arrays;
import java.util.HashMap;

import unnamed.AppConstants;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import unnamed.ServerConfig;
import kotlin.Unit;
import org.jetbrains.anko.sdk15.listeners.Sdk15ListenersKt;

public final class YsServiceFragment extends BaseFragment
{
	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_service;
	}

	/**
	 * Looks up a view by id, caching it until the cache is cleared.
	 */
	@Override
	public View findCachedView(int i)
	{
		// A null getView returns null without caching, so the next call retries; a null
		// findViewById result is also looked up again next time.
		if (viewCache == null)
			viewCache = new HashMap<>();
		View view = (View) viewCache.get(i);
		if (view == null)
		{
			View view1 = getView();
			if (view1 == null)
			{
				view = null;
			}
			else
			{
				view = view1.findViewById(i);
				viewCache.put(i, view);
			}
		}
		return view;
	}

	@Override
	protected void onLoadData()
	{
		// The superclass's loading runs first, then the three entries get their click lambdas.
		super.onLoadData();

		Sdk15ListenersKt.onClick((TextView) findCachedView(ResourceIds.Id.tvRegisterService),
				new RegisterServiceClick());
		Sdk15ListenersKt.onClick((TextView) findCachedView(ResourceIds.Id.tvService),
				new MonthServiceClick());
		Sdk15ListenersKt.onClick((TextView) findCachedView(ResourceIds.Id.tvPbceService),
				new PbceServiceClick());
	}

	@Override
	public void clearViewCache()
	{
		if (viewCache != null)
			viewCache.clear();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Clearing after super.onDestroyView keeps views from the destroyed hierarchy from being
		// reused when the view is recreated.
		clearViewCache();
	}

	/**
	 * Opens WebActivity on the page from getRegisterProtocolPage, with its own fixed title.
	 */
	private final class RegisterServiceClick extends Lambda implements Function1
	{
		RegisterServiceClick()
		{
			super(1);
		}

		@Override
		public Object invoke(Object o)
		{
			onClick((View) o);
			return Unit.INSTANCE;
		}

		public final void onClick(View view)
		{
			YsServiceFragment fragment = YsServiceFragment.this;
			WebActivity.IntentFactory companion = WebActivity.Companion;
			String title = "注册协议";
			// One slot: the intent carries only the url pair.
			Pair[] params = new Pair[1];
			String param = "http://m.maternity.example/%s";
			ServerConfig config = ServerConfig.INSTANCE;
			Object[] format = new Object[1];
			AppConstants.ConstantHolder instance = AppConstants.instance;
			String name = instance.getRegisterProtocolPage();
			format[0] = name;
			// Arrays.copyOf copies the one-element argument array before formatting, leaving its
			// contents unchanged.
			Object[] url = Arrays.copyOf(format, format.length);
			// %s takes the page name: a name abc gives the template with abc in place of %s, and a
			// null name gives the text null.
			String format1 = String.format(param, url);
			Intrinsics.checkExpressionValueIsNotNull(format1, "java.lang.String.format(format, *args)");
			// TuplesKt.to pairs the key url with the formatted address, and createIntent receives
			// it in the params array.
			Pair arg = TuplesKt.to("url", format1);
			params[0] = arg;
			Context context = YsServiceFragment.this.getContext();
			// Throws IllegalStateException when the fragment has no context, so no intent is
			// built.
			Intrinsics.checkExpressionValueIsNotNull(context, "context");
			Intent intent =
					companion.createIntent(context, title, params);
			fragment.startActivity(intent);
		}
	}

	/**
	 * Same steps as RegisterServiceClick, with getProtocolPage supplying the page name and a
	 * different fixed title.
	 */
	private final class MonthServiceClick extends Lambda implements Function1
	{
		MonthServiceClick()
		{
			super(1);
		}

		@Override
		public Object invoke(Object o)
		{
			onClick((View) o);
			return Unit.INSTANCE;
		}

		public final void onClick(View view)
		{
			YsServiceFragment fragment = YsServiceFragment.this;
			WebActivity.IntentFactory companion = WebActivity.Companion;
			String title = "月子服务协议";
			Pair[] params = new Pair[1];
			String param = "http://m.maternity.example/%s";
			ServerConfig config = ServerConfig.INSTANCE;
			Object[] format = new Object[1];
			AppConstants.ConstantHolder instance = AppConstants.instance;
			// Only this getter differs from the other two handlers' URL building.
			String name = instance.getProtocolPage();
			format[0] = name;
			Object[] url = Arrays.copyOf(format, format.length);
			String format1 = String.format(param, url);
			Intrinsics.checkExpressionValueIsNotNull(format1, "java.lang.String.format(format, *args)");
			Pair arg = TuplesKt.to("url", format1);
			params[0] = arg;
			Context context = YsServiceFragment.this.getContext();
			Intrinsics.checkExpressionValueIsNotNull(context, "context");
			Intent intent =
					companion.createIntent(context, title, params);
			fragment.startActivity(intent);
		}
	}

	/**
	 * Same steps again, with getYuyinProtocolPage supplying the page name and its own fixed title.
	 */
	private final class PbceServiceClick extends Lambda implements Function1
	{
		PbceServiceClick()
		{
			super(1);
		}

		@Override
		public Object invoke(Object o)
		{
			onClick((View) o);
			return Unit.INSTANCE;
		}

		public final void onClick(View view)
		{
			YsServiceFragment fragment = YsServiceFragment.this;
			WebActivity.IntentFactory companion = WebActivity.Companion;
			String title = "育婴师服务协议";
			Pair[] params = new Pair[1];
			String param = "http://m.maternity.example/%s";
			ServerConfig config = ServerConfig.INSTANCE;
			Object[] format = new Object[1];
			AppConstants.ConstantHolder instance = AppConstants.instance;
			String name = instance.getYuyinProtocolPage();
			format[0] = name;
			Object[] url = Arrays.copyOf(format, format.length);
			String format1 = String.format(param, url);
			Intrinsics.checkExpressionValueIsNotNull(format1, "java.lang.String.format(format, *args)");
			Pair arg = TuplesKt.to("url", format1);
			params[0] = arg;
			Context context = YsServiceFragment.this.getContext();
			Intrinsics.checkExpressionValueIsNotNull(context, "context");
			Intent intent =
					companion.createIntent(context, title, params);
			fragment.startActivity(intent);
		}
	}

	/**
	 * Per-fragment map from view id to View: a raw HashMap created lazily and emptied in
	 * onDestroyView.
	 */
	private HashMap viewCache;
}
