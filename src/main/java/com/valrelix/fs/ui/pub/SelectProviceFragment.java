/*
 * Lists areas stored in Prefs as JSON under a fixed key and returns the tapped AreaInfo under
 * "item". An extra entry, built from 0 and a fixed label, is put at the top. ProvinceItem shows
 * each entry's name. Parsing errors are logged and leave an empty list, so the screen then shows
 * only that extra entry.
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

import unnamed.AddressAreainfoResponse;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemDelegate;
import unnamed.TextImageDelegate;
import unnamed.Logger;

public final class SelectProviceFragment extends SingleTypeListFragment<AddressAreainfoResponse.AreaInfo> {
    private HashMap viewCache;

    @Override
    protected void onViewReady(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.setHasOptionsMenu(true);
        List list = (List)null;
        String ps = Prefs.instance.getString("AddressYuesaoResponse");
        try {
            // On failure the exception is logged and the list stays null, then becomes empty. A
            // missing or malformed stored string therefore still gives a usable screen.
            list = JsonUtils.instance.parseList(ps, AddressAreainfoResponse.AreaInfo.class);
        } catch (Exception e) {
            Logger.error((Throwable) e, "");
        }
        if (list == null) {
            list = (List) (new ArrayList());
        }

        this.appendAll(list);

        // Inserted at index 0 after the parsed entries are added, so it is always the first row.
        // With an empty stored list it is the only row.
        AddressAreainfoResponse.AreaInfo allProvice=new AddressAreainfoResponse.AreaInfo(0,"全部");
        this.addItemAt(0,allProvice);
    }

    @Override
    public void onItemChanged(int position, AddressAreainfoResponse.AreaInfo item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        CommonExtensionsKt.finishWithParams(this, TuplesKt.to("item", item));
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

    public ProvinceItem createAdapter() {
        return new ProvinceItem();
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

    public static final class ProvinceItem extends TextImageDelegate {
        public ProvinceItem() {
            super(R.layout.city_item_layout);
        }

        protected void setHolder(AddressAreainfoResponse.AreaInfo item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            this.setText2(R.id.tvName, (CharSequence)item.getCityName());
        }

        @Override
        public boolean isForViewType(Object item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            return item instanceof AddressAreainfoResponse.AreaInfo;
        }

        @Override
        public void onBind(Object item) {
            this.setHolder((AddressAreainfoResponse.AreaInfo)item);
        }
    }
}
