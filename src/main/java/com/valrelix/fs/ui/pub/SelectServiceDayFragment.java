/*
 * Lists the day counts stored as a JSON integer array under the ConfigServiceDayResponse
 * preference, and ends the screen returning the tapped number under the key item. onViewReady
 * parses the list and appends it. DayAdapter draws each Integer into tvName through formatDecimal,
 * and onItemClick hands the number to onDaySelected, which calls finishWithParams. Views found by
 * id are kept in viewCache until onDestroyView clears it.
 */
package com.valrelix.fs.ui.pub;

import android.view.View;

import com.garravio.base.ui.base.SingleTypeListFragment;
import com.garravio.util.CommonExtensionsKt;
import com.garravio.util.JsonUtils;
import com.garravio.util.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.TuplesKt;
import unnamed.ItemDelegate;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import unnamed.TextImageDelegate;

public final class SelectServiceDayFragment extends SingleTypeListFragment {
    private HashMap viewCache;

    public SelectServiceDayFragment() {
    }

    public void onDaySelected(int parentItemPosition, int item) {
        CommonExtensionsKt.finishWithParams(this, TuplesKt.to("item", item));
    }

    @Override
    public void onItemClick(int parentItemPosition, Object item) {
        this.onDaySelected(parentItemPosition, ((Number) item).intValue());
    }

    @Override
    protected void onViewReady(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.setHasOptionsMenu(true);
        Prefs prefs = Prefs.instance;
        // Starts as null so that a parse that throws leaves no list; the error is logged and the
        // code falls through to the empty case below.
        List list = (List) null;
        String s = prefs.getString("ConfigServiceDayResponse");

        try {
            list = JsonUtils.instance.parseList(s, Integer.class);
        } catch (Exception e) {
            Logger.error((Throwable) e, "");
        }

        // A null list becomes an empty ArrayList, so a missing or malformed preference shows no
        // rows instead of passing null to appendAll.
        this.appendAll(list == null ? (List) (new ArrayList()) : list);
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        View view = cached;
        // A miss is looked up only while the fragment has a view; before the view exists or after
        // it is destroyed, the method returns null and caches nothing.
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

    public SelectServiceDayFragment.DayAdapter createAdapter() {
        return new SelectServiceDayFragment.DayAdapter();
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
        this.clearViewCache();
    }

    public static final class DayAdapter extends TextImageDelegate {
        public DayAdapter() {
            super(com.valrelix.fs.R.layout.city_item_layout);
        }

        protected void bindDayText(int day) {
            this.setText(com.valrelix.fs.R.id.tvName, (CharSequence) CommonExtensionsKt.formatDecimal((Number) day));
        }

        @Override
        public boolean isForViewType(Object item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            // Claiming only Integer items keeps the Number cast in onBind from failing.
            return item instanceof Integer;
        }

        @Override
        public void onBind(Object item) {
            this.bindDayText(((Number) item).intValue());
        }
    }
}
