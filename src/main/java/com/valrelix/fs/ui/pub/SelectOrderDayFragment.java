/*
 * Lists prices stored in Prefs as a JSON array under a fixed key and returns the tapped one.
 * onViewReady parses the stored string into Doubles. If parsing fails or yields null it uses an
 * empty list, then appends the result. PriceItem draws each price as formatted text, and a tap
 * finishes the screen with the price under "item".
 */
package com.valrelix.fs.ui.pub;

import android.view.View;

import com.valrelix.fs.R;
import com.garravio.base.ui.base.SingleTypeListFragment;
import com.garravio.util.CommonExtensionsKt;
import com.garravio.util.JsonUtils;
import com.garravio.util.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemDelegate;
import unnamed.TextImageDelegate;
import unnamed.Logger;

public final class SelectOrderDayFragment extends SingleTypeListFragment {
    private HashMap viewCache;

    @Override
    protected void onViewReady(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.setHasOptionsMenu(true);
        List list = (List)null;
        String ps = Prefs.instance.getString("ConfigReorderResponse222");
        try {
            // A parse failure is only logged, and the list then stays null until replaced by an
            // empty one.
            list = JsonUtils.instance.parseList(ps, Double.class);
        } catch (Exception e) {
            Logger.error((Throwable) e, "");
        }
        if (list == null) {
            list = (List) (new ArrayList());
        }

        this.appendAll(list);
    }

    @Override
    public void onItemChanged(int position, Object item){
        // Items come from a list parsed as Double, so each one is read through Number.
        double price = ((Number) item).doubleValue();
        returnPrice(position, price);
    }

    /**
     * The index is not used; only the price is returned to the caller.
     */
    public void returnPrice(int index, double price){
        CommonExtensionsKt.finishWithParams(this, TuplesKt.to("item", price));
    }

    @Override
    public View findCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(resId);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                view = null;
            } else {
                view = root.findViewById(resId);
                this.viewCache.put(resId, view);
            }
        }

        return view;
    }

    public PriceItem createAdapter() {
        return new PriceItem();
    }

    @Override
    public ItemDelegate createDelegate() {
        return (ItemDelegate) createAdapter();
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

    public static final class PriceItem extends TextImageDelegate {
        public PriceItem() {
            super(R.layout.city_item_layout);
        }

        /**
         * Shows the price through formatDecimal in tvName, the text view of the shared
         * city_item_layout.
         */
        protected void bindPrice(double price) {
            this.setText2(R.id.tvName, (CharSequence)CommonExtensionsKt.formatDecimal((Number)price));
        }

        @Override
        public boolean isForViewType(Object item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            // Only Double items are bound by this delegate, matching the parsed list's element
            // type.
            return item instanceof Double;
        }

        @Override
        public void onBind(Object item) {
            this.bindPrice(((Number) item).doubleValue());
        }
    }
}
