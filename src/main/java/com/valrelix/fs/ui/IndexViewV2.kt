package com.valrelix.fs.ui

import android.support.v7.widget.RecyclerView
import unnamed.HomeBannerInfo
import unnamed.ItemDelegate

/**
 * The home page as its presenter drives it: the rows of the list, the baby's day in the header,
 * and the notice of orders still to be handled.
 */
interface IndexViewV2 {
    /** The page's presenter, attached to it headless. */
    val presenter: IndexPresenterV2

    /** The list's load-more row; null when the list has none. */
    fun createLoadMoreDelegate(): ItemDelegate<Any>?

    /** The delegates of the list's rows, one per kind of row. */
    fun createDelegates(): Array<ItemDelegate<Any>>

    /** Sets up the list once it has its layout manager. */
    fun setupRecyclerView2(recyclerView: RecyclerView) {}

    /** Sets up the page's own title bar. */
    fun setupToolbar() {}

    fun bindBabyInfo(babyInfo: HomeBannerInfo.BabyInfo?)

    /** The due date has changed. */
    fun onBabyInfoChanged()

    /** The rows are filled: the page shows them. */
    fun onDataLoaded()

    fun showUnhandledOrderDialog()
}
