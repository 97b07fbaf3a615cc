/*
 * Shows the about screen. When the view is ready it appends a fixed version text to the name
 * label, and on data load it makes the update row start an upgrade check. Views are found once per
 * id and cached until onDestroyView clears the cache.
 */
package com.valrelix.fs.ui.pub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrelix.fs.R;
import com.valrelix.fs.ResourceIds;
import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.sdk15.listeners.Sdk15ListenersKt;

public final class AboutFragment extends BaseFragment {
	private HashMap viewCache;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_about;
	}

	@Override
	protected void onViewReady(View view) {
		// The version text is appended after the label's existing layout text rather than
		// replacing it.
		Intrinsics.checkParameterIsNotNull(view, "view");
		((TextView) findCachedView(ResourceIds.Id.tvName)).append((CharSequence) "1.0.0");
	}

	@Override
	public View findCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		// A cached null counts as a miss, so an id that was not found before is searched again.
		View view = (View) viewCache.get(id);
		if (view == null) {
			View view1 = getView();
			// Before the fragment has a view, the result is null and nothing is cached, so a later
			// call still searches the real view.
			if (view1 == null) {
				view = null;
			} else {
				view = view1.findViewById(id);
				viewCache.put(id, view);
			}
		}
		return view;
	}

	@Override
	protected void onLoadData() {
		LinearLayout liner = (LinearLayout) findCachedView(ResourceIds.Id.llUpdate);
		// A tap on the update row runs UpdateCheckAction.INSTANCE, which asks Bugly for an
		// upgrade.
		Sdk15ListenersKt.onClick((View) liner, UpdateCheckAction.INSTANCE);
	}

	@Override
	public void clearViewCache() {
		if (viewCache != null) {
			viewCache.clear();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing after the view is destroyed makes a recreated view hierarchy get fresh lookups
		// instead of views from the old one.
		clearViewCache();
	}
}
