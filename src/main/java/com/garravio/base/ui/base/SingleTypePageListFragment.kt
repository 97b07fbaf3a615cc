package com.garravio.base.ui.base

import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.garravio.base.R
import rx.functions.Action1
import unnamed.RxHelper

abstract class SingleTypePageListFragment<T> : SingleTypeListFragment<T>(),
        ListHelper.PagingView, ListHelper.RefreshableView, RefreshablePage {

    private var refreshing: Boolean = false
    private var nextPageAvailable: Boolean = false
    private val errorSubject: Action1<Throwable> = RxHelper.getErrorHandler()

    override fun setLoading(loading: Boolean) {
        refreshing = loading
    }

    abstract val presenter: BasePresenter<*>

    /**
     * The presenter, under the name some screens give it.
     */
    open fun createPresenter(): BasePresenter<*>? = presenter

    override fun setPagingEnabled(enabled: Boolean) {
        nextPageAvailable = enabled
    }

    override fun appendPage(items: List<*>) {
        // Unchecked cast: elements are not checked against T here, so a wrong type fails only
        // where an item is used.
        appendAll(items as List<T>)
    }

    override fun setPage(items: List<*>) {
        // The page replaces the current items, and only then are listeners told the data changed.
        setItems(items as List<T>)
        onDataChanged()
    }


    override fun isLoading(): Boolean {
        return refreshing
    }

    // Looked up in the latest view (root), so the indicator shown is the one controlled.
    override val srl: SwipeRefreshLayout get() =
        root.findViewById<View>(R.id.srl) as SwipeRefreshLayout

    // ListContract.Refreshable's bodies, written out here: reached through the Java RefreshablePage,
    // Kotlin would call them in a RefreshablePage.DefaultImpls that does not exist.
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = srl

    override fun onRefreshComplete() = stopRefreshing()


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads presenter once the view and adapter exist, so its getter runs at this point and
        // not earlier.
        presenter
    }

    override fun hasMorePages(): Boolean {
        return nextPageAvailable
    }

    override fun getErrorHandler(): Action1<Throwable> {
        return errorSubject
    }

    @CallSuper
    override fun attachPresenter() {
        // Picks RefreshablePage's default explicitly, because more than one supertype declares
        // attachPresenter.
        super<RefreshablePage>.attachPresenter()
    }

}
