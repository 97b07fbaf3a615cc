package com.garravio.base.ui.pub

import android.view.View
import com.garravio.base.ui.base.SingleTypeListFragment
import com.garravio.util.finishWithParams
import unnamed.ItemDelegate
import unnamed.R
import unnamed.TextImageDelegate
import java.io.Serializable

class SelectFragment : SingleTypeListFragment<Pair<String, Any>>()
{

    override fun onViewReady(root:View) {
        // Disables swipe-to-refresh on the srl view, since a fixed selection list has nothing to
        // reload.
        view?.findViewById<View>(R.id.srl)?.isEnabled = false
        setHasOptionsMenu(true)
        // The "list" argument must be an ItemList instance; any other value makes the cast throw.
        val list = arguments.getSerializable ("list") as ItemList< Any>

        appendAll(list.items)
    }

    fun createAdapter(): SelectAdapter {
        return SelectAdapter()
    }

    override fun createDelegate(): ItemDelegate<Pair<String, Any>> {
        return createAdapter() as ItemDelegate<Pair<String, Any>>
    }

    override fun openItem(position:Int, item:Pair<String, Any>) {
        // The chosen pair goes back to the caller as the activity's result under "item", and the
        // activity finishes.
        finishWithParams("item"  to item)
    }

    /**
     * A wrapper whose only job is to pass a list of label/value pairs as a Serializable argument.
     * The values must also be serializable for it to be written.
     */
    class ItemList<T>(list: List<Pair<String, T>> ):Serializable
    {
        val items = list
    }

    class SelectAdapter : TextImageDelegate<Any>(R.layout.select_item_layout) {


        protected fun bindItem(item:Pair<String, Any>) {
            setText2(R.id.tvName, item.first)
        }

        override fun isForViewType(item:Any):Boolean {

            // Generic types are erased at runtime, so any Pair is accepted here, and onBind casts
            // it without checking.
            return item is Pair<*,*>
        }

        override fun onBind(item:Any) {

            this.bindItem(item as Pair<String, Any>)
        }
    }
}
