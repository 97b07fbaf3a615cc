/*
 * Offers a fixed choice of one or two years, and ends the screen with the pick converted to days
 * under the key item. onViewReady appends the two values, and YearAdapter labels each Integer in
 * tvName as the number followed by a one-character suffix. onItemClick passes the tapped value to
 * onYearSelected. Views found by id stay in viewCache until onDestroyView clears it.
 */
package com.valrelix.fs.ui.pub;

import android.view.View;

import com.garravio.base.ui.base.SingleTypeListFragment;
import com.garravio.util.CommonExtensionsKt;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemDelegate;
import unnamed.TextImageDelegate;

public final class SelectServiceYearFragment extends SingleTypeListFragment {
    private HashMap viewCache;

    public SelectServiceYearFragment() {
    }

    public void onYearSelected(int parentItemPosition, int item) {
        // Multiplies by a flat 365, so picking 2 returns 730, with no leap-day adjustment.
        CommonExtensionsKt.finishWithParams(this, TuplesKt.to("item", item * 365));
    }

    @Override
    public void onItemClick(int parentItemPosition, Object item) {
        this.onYearSelected(parentItemPosition, ((Number) item).intValue());
    }

    @Override
    protected void onViewReady(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.setHasOptionsMenu(true);
        // These two Integers are the whole list, and YearAdapter accepts Integer items, so it
        // draws both rows.
        this.appendAll(ArraysKt.asList(new Integer[]{1, 2}));
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        View view = cached;
        if (cached == null && this.getView() != null) {
            view = this.getView().findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public ItemDelegate createDelegate() {
        return (ItemDelegate) createAdapter();
    }

    public SelectServiceYearFragment.YearAdapter createAdapter() {
        return new SelectServiceYearFragment.YearAdapter();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base teardown so that a later view hierarchy never gets views from the
        // destroyed one.
        this.clearViewCache();
    }

    public static final class YearAdapter extends TextImageDelegate {
        public YearAdapter() {
            super(com.valrelix.fs.R.layout.city_item_layout);
        }

        protected void bindYearText(int year) {
            this.setText(com.valrelix.fs.R.id.tvName, (CharSequence) (year + "年"));
        }

        @Override
        public boolean isForViewType(Object item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            return item instanceof Integer;
        }

        @Override
        public void onBind(Object item) {
            this.bindYearText(((Number) item).intValue());
        }
    }
}
