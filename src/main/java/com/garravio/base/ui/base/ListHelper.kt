/*
 * Holds the contracts of list screens: a paging view that asks for the next page when the user
 * scrolls near the end of a linear list, a holder of items and adapter, and a refreshable view
 * built on a SwipeRefreshLayout. The default methods do the work, so an implementer supplies only
 * the RecyclerView or refresh layout and the loading state. The scroll listener sets loading to
 * true before asking for a page, and the implementer must clear it before another page can be
 * requested.
 */
package com.garravio.base.ui.base

import android.support.annotation.CallSuper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.garravio.ui.ActionCallback
import unnamed.Logger
import unnamed.R
import unnamed.ViewHolderBase

object ListHelper
{
    interface PagingView
    {

        val recyclerView: RecyclerView

        fun isLoading(): Boolean

        fun hasMorePages(): Boolean

        fun setLoading(loading: Boolean)

        fun setPagingEnabled(loading: Boolean)

        // A listener is attached only when the layout manager is a LinearLayoutManager; with any
        // other manager, or none, the callback never fires. Each call adds one more listener.
        fun setOnNextPageListener(onNextPageListener: () -> Unit) {

            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                recyclerView.addOnScrollListener(object:  RecyclerView.OnScrollListener(){

                    private var scrollState: Int = 0

                    private fun isScrolling(): Boolean {
                        return scrollState != RecyclerView.SCROLL_STATE_IDLE
                    }

                    // Near the end means three or fewer items remain past the visible ones: with
                    // 20 items, 5 visible and the first visible at 12, 20 - 5 - 12 = 3 gives true,
                    // while a first visible position of 11 gives 4 and false.
                    private fun isNearEnd(total: Int, visible: Int, firstVisible: Int): Boolean {
                        return total - visible - firstVisible <= 3
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                        this.scrollState = newState
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                        try {
                            val visibleCurr = layoutManager.getChildCount()
                            val totalCurr = layoutManager.getItemCount()


                            val firstVisibleCurr = layoutManager.findFirstVisibleItemPosition()

                            // RecyclerView also calls onScrolled after a layout pass while idle,
                            // so requiring an active scroll keeps data changes alone from
                            // requesting a page; the loading check blocks a second request while
                            // one is pending.
                            if (this@PagingView.hasMorePages()
                                && isScrolling()
                                && !this@PagingView.isLoading()
                                && totalCurr > 0
                                && isNearEnd(
                                    totalCurr,
                                    visibleCurr,
                                    firstVisibleCurr
                                )
                            ) {

                                // Loading is set before the callback, so later scroll events in
                                // the same gesture skip the request until the implementer clears
                                // it.
                                this@PagingView.setLoading(true)
                                onNextPageListener()
                            }
                        } catch (e: Exception) {
                            // Any exception from the layout manager or the callbacks is logged as
                            // a warning and swallowed, so scrolling carries on.
                            Logger.warn(e, "")
                        }

                    }
                })
            }

        }

        object PagingDelegate {

            /**
             * The default setOnNextPageListener, for a view that overrides it (a Java class cannot
             * call a Kotlin interface's default itself): it runs on a view that forwards to [view].
             */
            @JvmStatic
            fun attachPaging(view: PagingView, onNextPageListener: () -> Unit) {
                // The forwarding object lets the default method run on behalf of a view that
                // overrides it; the listener it attaches reads and sets the loading state on view
                // itself.
                object : PagingView {
                    override val recyclerView: RecyclerView get() = view.recyclerView
                    override fun isLoading() = view.isLoading()
                    override fun hasMorePages() = view.hasMorePages()
                    override fun setLoading(loading: Boolean) = view.setLoading(loading)
                    override fun setPagingEnabled(loading: Boolean) = view.setPagingEnabled(loading)
                }.setOnNextPageListener(onNextPageListener)
            }
        }
    }

    // The items and adapter of a list screen, as properties that Kotlin screens override
    // (ListAdapterDelegate).
    interface AdapterHost<T>
    {
        val items: MutableList<T>

        val adapter: ViewHolderBase
    }

    interface RefreshableView : ActionCallback
    {

        override fun onPrimaryAction()
        abstract fun onRefreshComplete()
        fun setupRefresh(listener: SwipeRefreshLayout.OnRefreshListener) {
            getSwipeRefreshLayout().isEnabled = true
            getSwipeRefreshLayout().setColorSchemeResources(R.color.colorAccent)
            getSwipeRefreshLayout().setOnRefreshListener(listener)
        }
        abstract fun getSwipeRefreshLayout(): SwipeRefreshLayout

        // Runs the primary action, then invokes the layout's registered refresh listener via reflection
        @CallSuper
        fun triggerRefresh() {
            // Posting to the layout's queue runs the action and the listener after the current
            // pass, on the main thread.
            getSwipeRefreshLayout().post{
                onPrimaryAction()
                try {
                    // The listener passed to setOnRefreshListener is read from the private
                    // mListener field; if that field is absent or null, the exception is logged
                    // and onRefresh is not called, though onPrimaryAction has already run.
                    val field = getSwipeRefreshLayout().javaClass.getDeclaredField("mListener")
                    field.isAccessible = true
                    val listener = field.get(getSwipeRefreshLayout()) as SwipeRefreshLayout.OnRefreshListener
                    listener.onRefresh()

                } catch (e:Exception) {
                    Logger.error(e, "")
                }
            }
        }

        fun stopRefreshing() {
            getSwipeRefreshLayout().setRefreshing(false)
        }

        fun startRefreshing() {
            getSwipeRefreshLayout().setRefreshing(true)
        }

        fun finishRefreshing() {
            getSwipeRefreshLayout().setRefreshing(false)
        }
    }
}

/**
 * Contracts of the list screens that Java code implements or calls: [Refreshable] and [PagingView]
 * are ListHelper's, with their default methods callable as static helpers.
 */
interface ListContract {

    interface Refreshable : ListHelper.RefreshableView {

        val srl: SwipeRefreshLayout

        override fun getSwipeRefreshLayout(): SwipeRefreshLayout = srl

        /**
         * Completing a refresh turns off the layout's refreshing indicator.
         */
        override fun onRefreshComplete() = stopRefreshing()

        /**
         * Static forwarders, so Java code can run the interface defaults on a Refreshable.
         */
        object RefreshHelper {

            @JvmStatic
            fun setupRefresh(view: Refreshable, listener: SwipeRefreshLayout.OnRefreshListener) = view.setupRefresh(listener)

            @JvmStatic
            fun triggerRefresh(view: Refreshable) = view.triggerRefresh()

            @JvmStatic
            fun startRefreshing(view: Refreshable) = view.startRefreshing()

            @JvmStatic
            fun stopRefreshing(view: Refreshable) = view.stopRefreshing()

            @JvmStatic
            fun finishRefreshing(view: Refreshable) = view.finishRefreshing()
        }
    }

    interface PagingView : ListHelper.PagingView
}
