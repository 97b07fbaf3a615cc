/*
 * A fragment that shows one row per water item, inflating a row layout with the item's title and
 * detail into its root linear layout. Its presenter is a separate fragment: the lazy property
 * looks it up in `fm` by class-name tag and reuses it if attached. Otherwise it creates one with
 * this fragment's arguments and adds it without a view. Reading `presenter` in `onViewReady` is
 * what triggers that step.
 */
package com.valrelix.fs.ui.order

import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.fs.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.util.addTo
import org.jetbrains.anko.find
import org.jetbrains.anko.include
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.support.v4.ctx
import unnamed.OrderWaterResponse

class OrderWaterFragment : BaseFragment(), OrderFilterView {

    override fun onViewReady(view: View) {
        // Reading the lazy property is the only thing that creates or attaches the presenter here,
        // so this line must stay even though the value is unused.
        presenter
    }

    // Reuses the attached presenter fragment, or creates and attaches a new one
    private val presenter: OrderWaterPresenter by lazy {
        val tag = OrderWaterPresenter::class.java.canonicalName
        val found = fm.findFragmentByTag(tag)
        val created: OrderWaterPresenter
        // A null lookup makes the elvis yield true, so both "not found" and "found but detached"
        // lead to a new instance.
        if (found?.isDetached ?: true) {
            created = Fragment.instantiate(context, tag, null) as OrderWaterPresenter
            created.arguments = arguments
            // Container id 0 adds the presenter as a fragment with no view; committing with state
            // loss allowed avoids an exception if state is already saved.
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
        } else {
            created = found as OrderWaterPresenter
        }
        created
    }

    override fun createRootView(): View = ctx.linearLayout {
    }

    /**
     * Rows are only appended, never cleared, so calling this twice shows both lists one after the
     * other.
     */
    override fun showResults(list: List<OrderWaterResponse.WaterItem>) {
        val root = vRoot as LinearLayout
        list.forEach { item ->
            ctx.include<ViewGroup>(R.layout.order_water_item_layout) {
                find<TextView>(R.id.tvName).text = item.title
                find<TextView>(R.id.tvInfo).text = item.detail
            }.addTo(root)
        }
    }

}
