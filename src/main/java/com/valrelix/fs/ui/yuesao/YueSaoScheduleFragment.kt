/*
 * Shows a display-only calendar with several dates selectable, highlighting each day that a
 * schedule item covers. The root view starts invisible. onViewReady sets up the calendar over
 * interval and reads presenter so that it is attached. When onListLoaded receives the list, it
 * selects each item's days, scrolls to the latest one and then shows root.
 */
package com.valrelix.fs.ui.yuesao

import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.fs.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.util.show
import com.garravio.util.makeInvisible
import com.squareup.timessquare.CalendarPickerView
import kotlinx.android.synthetic.main.fragment_yuesao_schedule.*
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Interval
import unnamed.Logger
import unnamed.ScheduleResponse
import java.util.Date

class YueSaoScheduleFragment : BaseFragment(),ListCallback {
    override fun getLayoutId(): Int = R.layout.fragment_yuesao_schedule

    /**
     * start is reset in place to midnight, end is left as given. Days.daysBetween counts whole
     * days: day 1 00:00 to day 3 15:00 gives 2, so i runs 0..2 and three days are selected.
     */
    private fun selectDateRange(start:Date,end:Date){
        start.apply {
            hours=0
            minutes=0
            seconds=0
            minutes=0
        }
        val s=DateTime(start)
        val e=DateTime(end)
        for(i in 0..(Days.daysBetween(s,e).days)){
            var dt=s.plusDays(i)
            // Days outside the calendar range are skipped, and so are days already selected, so
            // items that overlap select each day only once.
            if(interval.contains(dt)&&!calendar.selectedDates.contains(dt.toDate()))
                calendar.selectDate(dt.toDate())
        }
    }

    // reuses the presenter fragment attached under its class name, or creates and attaches one
    private val presenter: YueSaoSchedulePresenter by lazy {
        val tag = YueSaoSchedulePresenter::class.java.canonicalName
        val found = fm.findFragmentByTag(tag)
        if (found?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as YueSaoSchedulePresenter
            created.arguments = arguments
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            found as YueSaoSchedulePresenter
        }
    }

    override fun onViewReady(view: View) {
        // The view stays hidden until onListLoaded shows root.
        view.makeInvisible()
        // displayOnly stops the user from changing the selection, so only selectDateRange marks
        // dates.
        calendar.init(interval.start.toDate(),
                interval.end.toDate())
                .displayOnly()
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
        // reading the property attaches the presenter
        presenter
    }

    // calendar range from today: three years when the title names 育婴师, otherwise one
    private val interval: Interval by lazy {
        val i=DateTime.now().withTimeAtStartOfDay()
        var j=try {
            if (activity.title.contains("育婴师"))
                3
            else 1
        }catch (e:Exception){
            Logger.error(e,"")
            1
        }
        // The range ends one day plus j years after today's midnight.
        i.let{Interval(it,it.plusDays(1).plusYears(j))}
    }



    override fun onListLoaded(list: List<ScheduleResponse.ScheduleItem>) {
        for(item in list){
            if(item.getStartTime()!=null)
                selectDateRange(item.getStartTime(),item.getEndTime())
        }
        // When any date is selected, the latest of the selected dates is passed to
        // calendar.scrollToDate.
        val maxTime: Date? = calendar.selectedDates.maxOrNull()
        if(maxTime!=null)
            calendar.scrollToDate(maxTime)
        root.show()
    }
}
