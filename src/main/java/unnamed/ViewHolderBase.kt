/*
 * RecyclerView adapter over a list with at most one header view at position 0 and one footer view
 * at the last position. Item types, holder creation and binding for list rows are passed to adm,
 * with positions shifted down by one when a header exists. Once attached to a grid, header and
 * footer take a full row. ViewHolder indexes a row's child views by id when it is built, so
 * findView is a map lookup.
 */
package unnamed

import android.support.annotation.IdRes
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

/**
 * Keeps the caller's list itself, so counts and binding follow later changes to it, which the
 * caller must announce with notify calls.
 */
open class ViewHolderBase(private val list : List<Any?>,
                     private val adm :DelegateManager) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private var headerView: View? = null
    private var footerView: View? = null
    private  var recyclerView:RecyclerView?=null
    /**
     * These two types must differ from every type adm.getItemViewType returns, or such rows would
     * be built as header or footer.
     */
    private val headerType=4097
    private val footerType=4098
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val views = SparseArray<View>()

        init {
            // The item view itself is stored under -1 (View.NO_ID), a key no child can take
            // because NO_ID views are skipped.
            views.put(-1, itemView)
            if (itemView is ViewGroup) {
                collectViews(itemView)
            } else {
                val viewId = itemView.id
                // When several views share an id, the first one met is kept.
                if (viewId != View.NO_ID && views.indexOfKey(viewId) < 0) {
                    views.put(viewId, itemView)
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun<V:View> findView(@IdRes viewId: Int):V{
            return  views.get(viewId) as V
        }

        /** The same lookup as findView, under the name the Java delegates call. */
        fun <V : View> getView(@IdRes viewId: Int): V = findView(viewId)

        /**
         * Walks depth-first and records a parent before its children, so a parent wins over a
         * descendant with the same id.
         */
        private fun collectViews(viewGroup:ViewGroup){
            for (i in 0..viewGroup.childCount-1){
                val childView = viewGroup.getChildAt(i)
                val viewId = childView.id
                if (viewId!=View.NO_ID&&views.indexOfKey(viewId)<0){
                    views.put(viewId,childView)
                }
                if (childView is ViewGroup) {
                    collectViews(childView)
                }
            }
        }
    }


    /**
     * Replaces any existing span lookup on a GridLayoutManager; it does nothing before the adapter
     * is attached, and other layout managers are left alone.
     */
    private fun updateSpanSizeLookup(){
        recyclerView?.let {
            val layoutManager = it.layoutManager
            if (layoutManager is GridLayoutManager) {
                val manager = layoutManager as GridLayoutManager
                manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // With spanCount 3, the header and footer each fill a row while list rows
                        // take one cell.
                        return if (isFooter(position) || isHeader(position)) manager.spanCount else 1
                    }
                }

            }
        }
    }

    /**
     * Rows from adm are cast to ItemHolder, so its holders must be ViewHolderBase.ViewHolder or
     * creation fails.
     */
    open fun createHolder(parent: ViewGroup, viewType: Int):ItemHolder{
        return  when (viewType) {
            headerType -> {
                ItemHolder(this.headerView!!)
            }
            footerType -> {
                ItemHolder(this.footerView!!)
            }
            else -> {
                adm.onCreateViewHolder(parent, viewType) as ItemHolder
            }
        }
    }

    open fun bindHolder(holder: ItemHolder,position:Int){
        if (!isFooter(position) && !isHeader(position)){
            // With a header, adapter position 1 binds list[0]; the position given to adm still
            // counts the header.
            val offset = if (hasHeader()) 1 else 0
            adm.onBindViewHolder(holder, list[position - offset]!!,position)
        }
    }

    fun addHeader(headerView:View){
        if (!hasHeader()){
            // Header and footer get full width and wrap their height, replacing any layout params
            // they had.
            headerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this.headerView=headerView
            updateSpanSizeLookup()
            // Only one header is kept; a second call is ignored.
            notifyItemInserted(0)
        }
    }

    fun hasHeader():Boolean{
        if (headerView!=null)
            return true
            return false
    }
    fun addFooter(footerView:View){
        if (!hasFooter()){
            footerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this.footerView=footerView
            updateSpanSizeLookup()
            // itemCount already counts the new footer here, so this is its last index.
            notifyItemInserted(itemCount - 1)
        }
    }

    fun hasFooter()=footerView!=null

    /** addHeader under the name the list screens call. */
    fun addHeaderView(headerView: View) = addHeader(headerView)

    /** addFooter under the name the list presenters call. */
    fun addFooterView(footerView: View) = addFooter(footerView)

    /**
     * Tied to itemCount, so the footer position moves as the list grows or shrinks.
     */
    private fun isFooter(position: Int) = footerView != null && position == (itemCount - 1)

    private fun isHeader(position: Int) = this.headerView != null && position == 0


    /**
     * E.g. 5 items with header and footer gives 7, with the footer at 6.
     */
    override fun getItemCount(): Int {

        var count = list.size
        if (hasHeader()) {
            count++
        }
        if (footerView != null) {
            count++
        }
        return count

    }

    override fun getItemViewType(position: Int): Int {
       return  when {
            isHeader(position) -> {
                headerType
            }
            isFooter(position) -> {
                footerType
            }
            else -> {
                val offset = if (hasHeader()) 1 else 0
                adm.getItemViewType(list[position - offset]!!)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        try {
            // Only the first RecyclerView attached is kept; later attachments leave the field as
            // it is.
            if (this.recyclerView==null&&this.recyclerView!=recyclerView)
                this.recyclerView=recyclerView
            // The lookup is set from the layout manager present at attach time or when a header or
            // footer is added.
            updateSpanSizeLookup()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }




    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // All holders here come from createHolder, which makes this cast hold.
        bindHolder(holder as ItemHolder,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return  createHolder(parent, viewType)
    }

}

/** The holder's earlier name, still used inside ViewHolderBase. */
private typealias ItemHolder = ViewHolderBase.ViewHolder
