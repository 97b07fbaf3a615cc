/*
 * Shows a calendar from now up to a limit and returns the chosen day. onViewReady sets the range:
 * it uses the "maxDate" argument when that is a DateTime, and one year ahead otherwise. It then
 * preselects the day given by the "item" millisecond argument, or today. The finish menu item
 * returns the end of the selected day in milliseconds under "item".
 */
package com.valrelix.fs.ui.pub;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.valrelix.fs.R;
import com.valrelix.fs.ResourceIds;
import com.garravio.base.ui.base.BaseFragment;
import com.garravio.util.CommonExtensionsKt;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SelectDateFragment extends BaseFragment {
    private HashMap viewCache;

    @Override
    public int getLayoutId(){
        return R.layout.fragment_select_date;
    }

    @Override
    protected void onViewReady(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        DateTime minDate = new DateTime();
        DateTime maxDate = minDate.plusYears(1);
        Object maxArg = this.getArguments().get("maxDate");
        // Any value that is not a DateTime, including a missing one, falls back to one year from
        // now.
        if(!(maxArg instanceof DateTime)){
            maxArg = null;
        }

        DateTime argMaxDate = (DateTime)maxArg;
        if(argMaxDate == null){
            argMaxDate = maxDate;
        }
        maxDate = argMaxDate;
        CalendarPickerView calendar = (CalendarPickerView)this.findCachedView(ResourceIds.Id.calendar);
        Date minValue = minDate.toDate();
        Date maxValue = maxDate.toDate();
        calendar.init(minValue, maxValue);
        // Selecting today is kept as a function because both the no-argument path and the
        // exception path need it.
        Function0 todayCheck = (Function0)(new Function0() {
            public final boolean isTodaySelected() {
                CalendarPickerView picker = (CalendarPickerView) SelectDateFragment.this.findCachedView(ResourceIds.Id.calendar);
                return picker.selectDate(new Date());
            }

            @Override
            public Object invoke() {
                return isTodaySelected();
            }
        });

        // 0, the Bundle default for a missing key, means no day was passed in.
        long millis = this.getArguments().getLong("item");
        if (millis == 0L) {
            todayCheck.invoke();
        } else {
            try {
                // The instant is cut to midnight of its day in the default time zone before
                // selection. Any exception thrown here falls back to selecting today.
                DateTime date = new DateTime(millis);
                ((CalendarPickerView)this.findCachedView(ResourceIds.Id.calendar)).selectDate((new DateTime(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth(), 0, 0)).toDate());
            } catch (Exception e) {
                todayCheck.invoke();
            }
        }
        // Needed so onCreateOptionsMenu runs and the dialog menu with the finish item is shown.
        this.setHasOptionsMenu(true);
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

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflater.inflate(R.menu.dialog, menu);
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
        if (item.getItemId() == R.id.menu_finish) {
            // Example: a selected date at midnight of a day becomes 23:59:59 of that day, so
            // callers receive the last second of the chosen day.
            CommonExtensionsKt.finishWithParams(this, TuplesKt.to("item", (new DateTime(((CalendarPickerView) findCachedView(ResourceIds.Id.calendar)).getSelectedDate())).plusDays(1).minusSeconds(1).getMillis()));
            return true;
        } else {
            return true;
        }
    }
}
