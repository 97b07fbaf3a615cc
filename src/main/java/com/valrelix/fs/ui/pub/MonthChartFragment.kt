/*
 * Shows a three-page banner, and each page renders the nested map that the presenter delivers
 * through setData. setupBanner refills the shared items list with "0", "1" and "2" and rebinds the
 * banner to it. Each BannerHolder inflates a MonthItemLayout and passes it the page position and
 * the fragment's current data. That data stays null until setData has run. The banner is set up
 * once when the view is ready and again on every setData call.
 */
package com.valrelix.fs.ui.pub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bigkoo.convenientbanner.ConvenientBanner
import com.valrelix.fs.R
import com.valrelix.fs.ui.yuesao.MonthChartPresenter
import com.valrelix.fs.ui.yuesao.YueSaoNestedMapView
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.widgets.MonthItemLayout
import com.bigkoo.convenientbanner.holder.Holder

class MonthChartFragment : BaseFragment(), YueSaoNestedMapView {
    private var data: HashMap<String, HashMap<String, HashMap<String, String>>>? = null
    private val items = mutableListOf<String>()

    private val presenter by lazyPresenterOf<MonthChartPresenter>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_month_chart
    }

    override fun onViewReady(view: View) {
        setupBanner(items)
        // Reading the lazy presenter attaches it to this fragment
        presenter
    }

    override fun setData(hashMap: HashMap<String, HashMap<String, HashMap<String, String>>>) {
        this.data = hashMap
        setupBanner(items)
    }

    /**
     * Both callers pass items itself as lists, so clearing and refilling items also changes the
     * list the banner is given.
     */
    fun setupBanner(lists: MutableList<String>) {
        items.clear()
        for (i in 0..2) {
            items.add(i.toString())
        }
        val convenientBanner = view?.findViewById(R.id.convenientBanner) as ConvenientBanner<String>
        convenientBanner.setPages({ BannerHolder() }, lists)
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
        convenientBanner.setPageIndicator(intArrayOf(R.drawable.indicator_n, R.drawable.indicator_s))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class BannerHolder : Holder<String> {
        private var itemLayout: MonthItemLayout? = null

        override fun createView(context: Context?): View {
            val view = LayoutInflater.from(context).inflate(R.layout.fragment_month_chart_item, null)
            itemLayout = view.findViewById(R.id.monthItemLayout) as MonthItemLayout
            return view
        }

        override fun UpdateUI(context: Context?, position: Int, data: String) {
            // Reads the fragment's data when the page is bound, so a page bound before setData
            // gets null.
            itemLayout!!.setData(position, this@MonthChartFragment.data)
        }

    }
}
