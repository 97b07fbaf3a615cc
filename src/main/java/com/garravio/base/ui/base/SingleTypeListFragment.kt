package com.garravio.base.ui.base

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.garravio.base.R
import com.garravio.base.ui.base.adapter.AbsDelegationAdapter
import unnamed.DelegateManager
import unnamed.ItemDelegate
import unnamed.Logger

abstract class SingleTypeListFragment<T> : BaseFragment(),
        RecyclerHost, ListAdapterDelegate<T>, ItemConsumer<T>,
        ItemPredicate<T> {

    /**
     * Shared with the adapter, which is built over this same instance, so mutating it changes what
     * the adapter shows. Lazy without locking, so touch it only from the main thread.
     */
    open val list: ArrayList<T> by lazy(LazyThreadSafetyMode.NONE) { ArrayList<T>() }

    // Looked up in the latest view (root), so a view made again (back from the back stack, a
    // reload) gets its own list. Throws if read before the view exists or if the layout lacks
    // android.R.id.list.
    override val recyclerView: RecyclerView get() =
        root.findViewById<View>(android.R.id.list) as RecyclerView

    // Falls back to the root view when the layout has no empty view
    override val emptyView: View get() {
        // Resolved before the lookup so the fallback is ready inside the catch.
        val fallback = root
        return try {
            // When no view has android.R.id.empty, the cast of null throws, and the root from
            // root is used instead.
            fallback.findViewById<View>(android.R.id.empty) as View
        } catch (e: Exception) {
            Logger.error(e, "")
            fallback
        }
    }

    override val adapter: AbsDelegationAdapter by lazy(LazyThreadSafetyMode.NONE) {
        createAdapter()
    }

    val listView: RecyclerView get() = recyclerView

    override fun onItemChanged(position: Int, item: T) { onItemClick(position, item); openItem(position, item) }

    /**
     * Names the subclasses give the click on an item ([onItemChanged]) and the long click
     * ([accept]).
     */
    open fun onItemClick(position: Int, item: T) {}

    open fun openItem(position: Int, item: T) {}

    open fun onItemLongClick(position: Int, item: T): Boolean = false

    /**
     * Called after the adapter has been assigned to the list
     *
     * @param adapter the assigned adapter
     */
    open fun onAdapterCreated(adapter: AbsDelegationAdapter) {}

    /**
     * Configures list view
     */
    open fun setupListView(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        createItemDecoration()?.let {
            recyclerView.addItemDecoration(it)
        }
    }

    /**
     * By default no item is accepted.
     */
    override fun accept(position: Int, item: T): Boolean {
        return onItemLongClick(position, item)
    }

    /**
     * @return list of items assigned to `this` [android.support.v7.widget.RecyclerView.Adapter].
     */
    override val items get() = list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is attached before super.onViewCreated, so base setup already sees a
        // populated list view.
        setupRecyclerView(listView)
        super.onViewCreated(view, savedInstanceState)
    }


    override fun getLayoutId(): Int
        = R.layout.list_layout


    /**
     * @return the item delegate, or null to use [createDelegates] instead
     */
    abstract fun createDelegate(): ItemDelegate<T>?

    /**
     * @return array of [ItemDelegate] used when [createDelegate] returns null
     */
    open fun createDelegates(): Array<ItemDelegate<T>> {
        return emptyArray()
    }


    /**
     * Default is a divider; override and return null to add no decoration.
     */
    open fun createItemDecoration(): RecyclerView.ItemDecoration? {
        val orientation = DividerItemDecoration.HORIZONTAL
        return DividerItemDecoration(activity, orientation)
    }

    override fun onDestroyView() {
        // The list of the view going away lets go of the adapter and its rows (a footer view among
        // them), so that the list of a view made again can show them.
        listView.adapter = null
        super.onDestroyView()
    }

    /**
     * Configures the list view and assigns the adapter
     * @param recyclerView list
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        setupListView(recyclerView)
        recyclerView.adapter = adapter
        onAdapterCreated(adapter)
    }

    /**
     * Creates [AbsDelegationAdapter] from the item delegates
     */

    private fun createAdapter(): AbsDelegationAdapter {
        val manager = DelegateManager()
        val delegate = createDelegate()
        // A non-null single delegate wins, and createDelegates is then never called.
        if (delegate != null) {
            bindDelegate(delegate)
            manager.addDelegate(delegate)
        } else {
            createDelegates().forEach {
                bindDelegate(it)
                manager.addDelegate(it)
            }
        }
        // The adapter wraps the fragment's own list rather than a copy made here.
        return AbsDelegationAdapter(list, manager)
    }


    /**
     * This fragment receives both clicks and long clicks from every delegate.
     */
    private fun bindDelegate(delegate: ItemDelegate<T>) {
        delegate.setClickListener(this)
        delegate.setLongClickListener(this)
    }
}
