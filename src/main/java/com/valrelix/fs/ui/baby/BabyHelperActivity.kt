/*
 * Builds a pager of 280 day pages from one due date: each page fragment gets that date and its
 * 1-based day number, the tabs take their labels from the adapter, and the pager opens on today's
 * day. The menu opens a contact dialog whose listener is this activity, so a submitted phone
 * number goes to the presenter, and refreshView then closes that dialog.
 */
package com.valrelix.fs.ui.baby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.Menu
import android.view.MenuItem
import com.garravio.base.ui.base.BaseActivity
import com.garravio.util.Toaster
import com.valrelix.fs.R
import com.valrelix.fs.ui.getPresenter
import org.joda.time.DateTime
import org.joda.time.Days
import unnamed.AppConstants
import unnamed.ServerClock

/**
 * The pregnancy helper (孕期小助手): a page for each day of the 280 days before the due date, opened
 * at today; a page shows the baby on that day, tips and articles. The menu leaves a phone number
 * for a call back.
 */
class BabyHelperActivity : BaseActivity(), BabyHelperView, BabyContactFragment.OnPhoneSubmitListener {

    companion object {
        const val DAYS = 280

        fun createIntent(ctx: Context, title: String): Intent =
                Intent(ctx, BabyHelperActivity::class.java).putExtra("title", title)
    }

    private val presenter by lazy { getPresenter(BabyHelperPresenter::class.java) }
    private var contactDialog: BabyContactFragment? = null

    override fun getLayoutRes(): Int = R.layout.activity_baby_helper

    override fun onContentReady() {
        title = intent.getStringExtra("title")
        // With no due date known, it is taken as 280 days from now, which puts today at day 0 and
        // so opens the first page.
        val dueDate = ServerClock.getDueDate() ?: DateTime().plusDays(DAYS).toDate()
        val pager = findViewById(R.id.vpBaby) as ViewPager
        pager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = DAYS

            override fun getItem(position: Int): Fragment = BabyHelperItemFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(AppConstants.instance.scheduleDateKey, dueDate)
                    putInt(AppConstants.instance.dayCountKey, position + 1)
                }
            }

            // Weeks count from 0 and days from 1: position 9 is week 1, day 3.
            override fun getPageTitle(position: Int): CharSequence = "第${position / 7}周${position % 7 + 1}天"
        }
        (findViewById(R.id.tabLayoutBaby) as TabLayout).setupWithViewPager(pager)
        // Today's day number, counted from 280 days before the due date: a due date 30 days away
        // gives 250, so page 249 opens; a past due date, or one more than 280 days away, is
        // clamped to the last or the first page.
        val today = DAYS - Days.daysBetween(DateTime().withTimeAtStartOfDay(), DateTime(dueDate).withTimeAtStartOfDay()).days
        pager.currentItem = Math.min(Math.max(today, 1), DAYS) - 1
        // Reading the lazy property looks up or adds the headless presenter now rather than on the
        // first phone submit.
        presenter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, 1, 0, "预约咨询").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        contactDialog = BabyContactFragment().also {
            it.listener = this
            it.show(supportFragmentManager, "contact")
        }
        return true
    }

    override fun onPhoneSubmit(str: String) = presenter.submitPhone(str)

    /** The phone is taken: the dialog closes. */
    override fun refreshView() {
        contactDialog?.dismiss()
        Toaster.show("提交成功")
    }
}
