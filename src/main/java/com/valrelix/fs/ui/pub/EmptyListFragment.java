/*
 * Shows an empty-state screen whose message and image come from the fragment arguments under the
 * keys info and image. Views are found once per id and cached until onDestroyView clears the
 * cache.
 */
package com.valrelix.fs.ui.pub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrelix.fs.R;
import com.valrelix.fs.ResourceIds;
import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.Sdk15PropertiesKt;

public final class EmptyListFragment extends BaseFragment {
	private HashMap viewCache;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_empty_list;
	}

	@Override
	protected void onViewReady(View view) {
		// Both lines below read getArguments(), which is null unless the creator set arguments, so
		// creating this fragment without them makes onViewReady throw. A missing info key gives
		// null text, and a missing image key gives 0 from getInt.
		Intrinsics.checkParameterIsNotNull(view, "view");
		((TextView)  findCachedView(ResourceIds.Id.tvInfo)).setText((CharSequence)  getArguments().getString("info"));
		Sdk15PropertiesKt.setImageResource((ImageView) findCachedView(ResourceIds.Id.image), getArguments().getInt("image"));
	}

	@Override
	public View findCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		// A cached null counts as a miss, so the lookup runs again on the next call.
		View view = (View) viewCache.get(id);
		if (view == null) {
			View view1 = getView();
			// Without a fragment view, null is returned uncached, so an early call does not store
			// a permanent null.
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
	public void clearViewCache() {
		if (viewCache != null) {
			viewCache.clear();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing after destruction keeps views of the old hierarchy from being returned once the
		// view is recreated.
		clearViewCache();
	}
}
