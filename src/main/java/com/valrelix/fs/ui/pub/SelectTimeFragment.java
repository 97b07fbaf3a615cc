/*
 * Shows the fragment_select_time layout, whose time view is read as a TimePicker, with a finish
 * action in the options menu. When that action is chosen, the screen ends and returns the picker's
 * values under the keys hour and minute. onViewReady turns the menu on, onCreateOptionsMenu
 * inflates it and onOptionsItemSelected reads the picker through findCachedView.
 */
package com.valrelix.fs.ui.pub;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TimePicker;

import com.valrelix.fs.ResourceIds;
import com.garravio.base.ui.base.BaseFragment;
import com.garravio.util.CommonExtensionsKt;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class SelectTimeFragment extends BaseFragment {
    private HashMap viewCache;

    public SelectTimeFragment() {
    }

    @Override
    public int getLayoutId() {
        return com.valrelix.fs.R.layout.fragment_select_time;
    }

    @Override
    protected void onViewReady(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Without this call the host never invokes onCreateOptionsMenu, so the finish action would
        // not appear.
        this.setHasOptionsMenu(true);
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
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflater.inflate(com.valrelix.fs.R.menu.dialog, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item.getItemId() == com.valrelix.fs.R.id.menu_finish) {
            // getCurrentHour gives the hour in 24-hour form, so 2 pm is returned as 14.
            CommonExtensionsKt.finishWithParams(this, TuplesKt.to("hour", ((TimePicker) this.findCachedView(ResourceIds.Id.time)).getCurrentHour()), TuplesKt.to("minute", ((TimePicker) this.findCachedView(ResourceIds.Id.time)).getCurrentMinute()));
        }

        // Returns true for every item, so the event is reported as handled and not passed on, even
        // when it is not menu_finish.
        return true;
    }
}
