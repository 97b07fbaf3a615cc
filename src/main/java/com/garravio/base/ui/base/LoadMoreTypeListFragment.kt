/*
 * Base fragment that shows the rows of an ArrayList in a RecyclerView through one adapter built
 * from item delegates. When the view is created, the RecyclerView gets a linear layout, a fixed
 * size and an optional divider, then the adapter, and then onAdapterReady runs. The adapter is
 * built once per fragment instance and kept across views, so onDestroyView detaches it from the
 * old list. Every delegate reports clicks and long clicks back to this fragment.
 */
package com.garravio.base.ui.base

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import unnamed.DelegateManager
import unnamed.ItemDelegate
import unnamed.R
import unnamed.ViewHolderBase

/**
 * 具有加载更多功能的列表
 */
abstract class LoadMoreTypeListFragment<T>:BaseFragment(),RecyclerHost,ListAdapterDelegate<T>,ItemConsumer<T>,ItemPredicate<T> {
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Runs before super.onViewCreated, so the list already has its adapter when the superclass's
    // code runs.
    setupRecyclerView(recyclerView)
    super.onViewCreated(view, savedInstanceState)
  }
  open val list: ArrayList<T> by lazy(LazyThreadSafetyMode.NONE) { ArrayList<T>() }
  override val items: MutableList<T>
    get() = list
  // Looked up in the latest view (root), so a view made again gets its own list and empty view.
  override val recyclerView: RecyclerView get() = root.findViewById<View>(android.R.id.list) as RecyclerView
  override val emptyView: View get() = root.findViewById<View>(android.R.id.empty) as View
  /**
   * With LazyThreadSafetyMode.NONE there is no locking, so the first access must come from a
   * single thread.
   */
  override val adapter by lazy(LazyThreadSafetyMode.NONE) { buildAdapter() }
  override fun getLayoutId(): Int
    = R.layout.load_more_list_layout
  override fun onItemChanged(itemPosition: Int, item: T) {
  }

  override fun accept(itemPosition: Int, item: T): Boolean {
    return false
  }

  abstract fun createLoader(): ItemDelegate<T>?

  open fun createLoaders(): Array<ItemDelegate<T>> {
    return emptyArray()
  }

  private fun buildAdapter():ViewHolderBase{
    val mddma=DelegateManager()
    val singleDelegate=createLoader()
    // A non-null single delegate wins, and createLoaders is then never called.
    if(singleDelegate!=null){
      registerListeners(singleDelegate)
      mddma.addDelegate(singleDelegate)
    }else {
      val delegates = createLoaders()
       // Delegates are added in array order; with the default empty array the manager has no
       // delegates.
       for (i in 0 until delegates.size){
         val dl=delegates[i]
        registerListeners(dl)
         mddma.addDelegate(dl)
       }
    }
    return ViewHolderBase(list,mddma)
  }
  private fun registerListeners(delegate:ItemDelegate<T>){
    delegate.clickListener=this
    delegate.longClickListener=this
  }
  private fun setupRecyclerView(rv:RecyclerView){
    configureRecyclerView(rv)
    rv.adapter=adapter
    onAdapterReady(adapter)
  }
  open fun onAdapterReady(adapter:ViewHolderBase){

  }
  /**
   * The list of the view going away lets go of the adapter and its rows, so that the list of a view
   * made again can show them.
   */
  override fun onDestroyView() {
    recyclerView.adapter=null
    super.onDestroyView()
  }
  open fun configureRecyclerView(rv:RecyclerView){
    // Fixed size means the RecyclerView's own size does not change when the adapter's content
    // changes.
    rv.setHasFixedSize(true)
    rv.layoutManager=LinearLayoutManager(activity)
    val itemDecoration=createItemDecoration()
    if(null!=itemDecoration){
      rv.addItemDecoration(itemDecoration)
    }
  }
  /**
   * Subclasses can return null to have no divider.
   */
  open fun createItemDecoration():RecyclerView.ItemDecoration?=DividerItemDecoration(activity,DividerItemDecoration.HORIZONTAL)
}
