package com.valrelix.fs.ui

import unnamed.HomeBannerInfo

/**
 * The home page as its presenter drives it: the rows of the list, the baby's day in the header,
 * and the notice of orders still to be handled.
 */
interface IndexViewV2 {
    /** The page's presenter, attached to it headless. */
    val presenter: IndexPresenterV2

    /** Sets up the page's own title bar. */
    fun setupToolbar() {}

    /**
     * This takes null too, so an implementation must handle a page with no baby information to
     * show.
     */
    fun bindBabyInfo(babyInfo: HomeBannerInfo.BabyInfo?)

    /** The due date has changed. */
    fun onBabyInfoChanged()

    /** The rows are filled: the page shows them. */
    fun onDataLoaded()

    fun showUnhandledOrderDialog()
}
