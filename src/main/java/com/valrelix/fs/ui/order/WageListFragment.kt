/*
 * A screen that lists wage items in an unpaid section and a paid section, and lets the user pay a
 * leading run of the unpaid ones. Clicking an unpaid row selects it and every row above it. The
 * click sums their amounts into `totalAmount` and stores the clicked item's id in `orderId`, and
 * the pay bar shows that total. The action button reads both fields when pressed and opens
 * `WagePayFragment` in a `SingleFragmentActivity`. When that screen returns OK, this one finishes.
 * The presenter is a separate fragment, created or reused lazily when the view is ready.
 */
package com.valrelix.fs.ui.order

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valrelix.fs.R
import com.valrelix.fs.ui.yuesao.YueSaoPagedListView
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.util.addTo
import com.garravio.util.finishWithParams
import com.garravio.util.show
import kotlinx.android.synthetic.main.fragment_wage_list.*
import org.jetbrains.anko.find
import org.jetbrains.anko.include
import org.jetbrains.anko.sdk15.listeners.onClick
import org.jetbrains.anko.support.v4.ctx
import org.joda.money.Money
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import unnamed.WageListResponse
import unnamed.format
import unnamed.getDefaultCurrency

class WageListFragment : BaseFragment(), YueSaoPagedListView {
    // Reuses the attached presenter fragment, or creates and attaches a new one
    private val presenter: WageListPresenter by lazy {
        val tag = WageListPresenter::class.java.canonicalName
        val found = fm.findFragmentByTag(tag)
        val created: WageListPresenter
        if (found?.isDetached ?: true) {
            created = Fragment.instantiate(context, tag, null) as WageListPresenter
            created.arguments = arguments
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
        } else {
            created = found as WageListPresenter
        }
        created
    }

    /**
     * Id of the most recently clicked unpaid item; stays 0 until a click, and `showUnpaidItems`
     * clicks the first row for it.
     */
    private var orderId: Long = 0

    /**
     * Recomputed from `getDefaultCurrency()` on every click, so it always equals the sum of the
     * currently selected rows.
     */
    private var totalAmount: Money = getDefaultCurrency()

    /**
     * Unpaid row views in the order they were added; prefix selection walks this order.
     */
    private val itemViews = arrayListOf<View>()

    /**
     * Month-day only, e.g. a March 7 timestamp shows as "03-07".
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("MM-dd")!!

    override fun getLayoutId(): Int = R.layout.fragment_wage_list

    override fun onViewReady(view: View) {
        presenter
    }

    override fun showUnpaidItems(list: List<WageListResponse.WageItem>) {
        // With an empty list neither section is shown, and `first()` below is never reached.
        if (list.isNotEmpty()) {
            list.forEach { item ->
                ctx.include<ViewGroup>(R.layout.unpaid_item_layout) {
                    itemViews.add(this)
                    // The row keeps its item so the click loop can read each selected row's amount
                    // back.
                    tag = item
                    find<TextView>(R.id.tvNum).text = item.number
                    find<TextView>(R.id.tvPrice).text = "￥${format(item.amount)}"
                    find<TextView>(R.id.tvInfo).text = DateTime(item.createTime).toString(dateFormatter)
                    onClick {
                        orderId = item.id
                        totalAmount = getDefaultCurrency()
                        // Selects every item up to and including the clicked one
                        var select = true
                        itemViews.forEach { view ->
                            view.isSelected = select
                            if (select) {
                                totalAmount = totalAmount.plus((view.tag as WageListResponse.WageItem).amount)
                            }
                            // Example: rows A, B, C with B clicked. A is selected and added, B is
                            // selected and added, then the flag turns off. C is deselected, so the
                            // total is A+B.
                            if (select && view == this@include) {
                                select = false
                            }
                        }
                        llPay.find<TextView>(R.id.tvPrice).text = "￥${format(totalAmount)}"
                    }
                }.addTo(llUnpaid)
            }

            llUnpaid.show()
            llPay.show()
            // Pre-selects the first row so the pay bar and `orderId` start with the first item's
            // values.
            itemViews.first().performClick()
        }
    }

    override fun showPaidItems(list: List<WageListResponse.WageItem>) {
        if (list.isNotEmpty()) {
            list.forEach { item ->
                ctx.include<ViewGroup>(R.layout.paid_item_layout) {
                    find<TextView>(R.id.tvNum).text = item.number
                    find<TextView>(R.id.tvPrice).text = "￥${format(item.amount)}"
                    find<TextView>(R.id.tvInfo).text = DateTime(item.payTime).toString(dateFormatter)
                }.addTo(llPaid)
            }

            llPaid.show()
        }
    }

    /**
     * The request is built at click time, so it uses whatever row selection is current when the
     * button is pressed.
     */
    override fun onLoadData() {
        btnAction.onClick {
            val req = WagePayFragment.Req(
                    orderId,
                    arguments.getLong("id"),
                    listOf(
                        WagePayFragment.Req.FeeItem(
                            "育婴师工资",
                            totalAmount
                        )
                    )
            )
            // The request travels to `WagePayFragment` under the key "item".
            val params = arrayOf<Pair<String, Any?>>("item" to req)
            ActivityResultManager.startActivityForResult(
                    activity,
                    SingleFragmentActivity.createIntent(
                        context,
                        SingleFragmentActivity.FragmentOption("确认支付", WagePayFragment::class.java, params)
                    ),
                    object : ActivityResultManager.SimpleResultListener() {
                        override fun onResultOk(intent: Intent?) {
                            // Finishes this screen only on an OK result; any other result leaves
                            // the list open.
                            this@WageListFragment.finishWithParams()
                        }
                    }
            )
        }
    }
}
