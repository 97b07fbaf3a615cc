/*
 * Drives an order form whose quotes and submission go through a headless AddOrderPresenter
 * fragment. The presenter calls showOrder with a loaded order. That call fixes packageType and the
 * start date, then requests a price for the current day count. The day count changes through
 * showAmount, the +0.5 button or a picker dialog; the button and the picker re-quote via
 * refreshPrice. showCoupon displays the quote, keeps its first coupon and computes a savings hint.
 * Submitting sends date, days, coupon and remark, and showTimestamp then opens the payment screen
 * and finishes.
 */
package com.valrelix.fs.ui.order

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.fs.R
import com.valrelix.fs.ui.pub.SelectOrderDayFragment
import com.valrelix.fs.ui.yuesao.PayFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.util.Dialogs
import com.garravio.util.Toaster
import com.garravio.util.formatDecimal
import com.garravio.util.formatNumber
import com.garravio.util.getTextString
import com.garravio.util.hideKeyboard
import com.garravio.util.multiply
import com.garravio.util.finishWithParams
import java.util.Date
import kotlinx.android.synthetic.main.fragment_add_order.*
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import unnamed.OrderDetailResponse
import unnamed.OrderPriceYuyingResponse
import unnamed.act
import unnamed.format
import unnamed.onClick

class AddOrderFragment : BaseFragment(), OrderPayView {
    override fun getLayoutId() = R.layout.fragment_add_order

    // Reuses the attached presenter fragment, otherwise creates and adds a new one
    private val presenter by lazy {
        val tag = AddOrderPresenter::class.java.canonicalName
        val existing = fm.findFragmentByTag(tag)
        if (existing?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as AddOrderPresenter
            created.arguments = arguments
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            existing as AddOrderPresenter
        }
    }

    /**
     * Must be positive before a quote or a submit is sent. showAmount, btnAdd and the picker all
     * write it.
     */
    private var orderDays: Double = 0.0
    /**
     * Set only in updateSelectedDate; readers guard it with isInitialized because it stays unset
     * until showOrder runs.
     */
    private lateinit var time: Date
    /**
     * Comes from the first coupon of the latest quote; null when the quote lists none.
     */
    private var couponId: Long? = null
    /**
     * Taken from order.num; the value 2 multiplies the unit price by 1.12 in showCoupon.
     */
    private var packageType: Int = 1

    /**
     * Keyed by the quote's levelId; a level that is not listed yields 0.0.
     */
    private val unitPrices = mapOf(1 to 138.47, 2 to 100.0, 3 to 61.54, 4 to 84.62, 5 to 107.7, 6 to 130.77, 7 to 153.85)

    /**
     * Updates the shown days without requesting a new quote.
     */
    override fun showAmount(amount: Double) {
        orderDays = amount
        tvDay.text = orderDays.formatDecimal()
    }

    /**
     * The timestamp is passed to PayFragment as its "id" argument.
     */
    override fun showTimestamp(timestamp: Long) {
        startActivity(SingleFragmentActivity.createIntent(context,
                SingleFragmentActivity.FragmentOption("确认支付", PayFragment::class.java, arrayOf("id" to timestamp))))
        finishWithParams()
    }

    override fun onViewReady(view: View) {
        // touch the lazy presenter so it gets attached
        presenter
    }

    override fun showOrder(detail: OrderDetailResponse) {
        packageType = detail.order.num
        updateSelectedDate(detail.order.serviceStart, detail.order.serviceEnd, detail.order.productDays, detail.order.scheduleDate)
        refreshPrice()
        rootView.hideKeyboard()
    }

    /**
     * The day after lastOrderDate wins if present; otherwise serviceDate, then fallbackDate, is
     * moved by ceil(dayCount + 1) days. For example, dayCount 2.5 gives ceil(3.5) = 4.
     */
    private fun updateSelectedDate(serviceDate: Date?, lastOrderDate: Date?, dayCount: Double, fallbackDate: Date?) {
        val result = if (lastOrderDate != null) {
            DateTime(lastOrderDate).plusDays(1)
        } else if (serviceDate != null) {
            DateTime(serviceDate).plusDays(Math.ceil(dayCount + 1).toInt())
        } else {
            // Joda treats a null instant as now, so a null fallbackDate counts from the current
            // time.
            DateTime(fallbackDate).plusDays(Math.ceil(dayCount + 1).toInt())
        }

        // Days are compared at start of day, so a result later today is kept. A past day is
        // replaced by now plus one day, keeping the current time of day.
        time = (if (result.withTimeAtStartOfDay().isBefore(DateTime.now().withTimeAtStartOfDay())) DateTime.now().plusDays(1) else result).toDate()
        tvDate.text = DateTime(time).toString(ISODateTimeFormat.date())
    }

    private fun refreshPrice() {
        // A zero or negative day count clears the price and title instead of quoting.
        if (orderDays <= 0) {
            tvPrice.text = ""
            tvTitle.text = ""
        } else if (this::time.isInitialized) {
            // Only once showOrder has set the start date: the presenter's quote reads the loaded
            // order.
            presenter.submitPrice(orderDays)
        }

    }

    override fun showCoupon(res: OrderPriceYuyingResponse) {
        val coupon = res.coupon.firstOrNull()
        couponId = coupon?.id
        val info = res.orderPrice
        tvPrice.text = "￥${info.sum.format()}元"
        tvTitle.text = """${info.name}(${info.serviceDays.formatDecimal()}天)"""
        var unitPrice = unitPrices[info.levelId] ?: 0.0
        if (packageType == 2) unitPrice = unitPrice.multiply(1.12)
        // days still missing to reach 26 days in total
        val dif = 26 - orderDays - info.priceDays
        if (dif > 0) {
            tvInfo.text = "再多续${dif.formatDecimal()}天，可为您节省${unitPrice.formatNumber()}元/天"
        } else {
            tvInfo.text = "已为您节省${unitPrice.multiply(orderDays).formatNumber()}元"
        }
    }

    override fun hideLoading() {
        // Here hideLoading is used to tell the user about an unhandled order, offering a link to
        // the order list.
        Dialogs.showPositiveDialog(context, "您还有我的订单未处理，请您到\n“我的订单”中处理", { dialog, _ ->
            startActivity(SingleFragmentActivity.createIntent(context,
                    SingleFragmentActivity.FragmentOption("我的订单", OrderListFragment::class.java, arrayOf())))
            dialog.cancel()
        }, {
            // Closing the dialog ends the host activity, also after the positive button, which
            // cancels it.
            it.setOnCancelListener { this@AddOrderFragment.act.finish() }
        })
    }

    override fun onLoadData() {
        btnAction.onClick {
            // Submitting needs a positive day count and the start date that showOrder sets; before
            // the order has loaded (its load failed) nothing is sent.
            if (orderDays <= 0) {
                Toaster.show("续单天数不能为0")
            } else if (this::time.isInitialized) {
                presenter.submitOrder(time, orderDays, couponId, etRemark.getTextString())
            }

        }
        btnAdd.onClick {
            // Each tap adds half a day; no upper limit is applied here.
            orderDays += 0.5
            tvDay.text = orderDays.formatDecimal()
            refreshPrice()
        }
        llDay.onClick {
            ActivityResultManager.startActivityForResult(activity,
                    DialogActivity.createIntent(activity,
                            SingleFragmentActivity.FragmentOption("请选择", SelectOrderDayFragment::class.java, arrayOf())),
                    object : ActivityResultManager.SimpleResultListener() {
                override fun onResultOk(intent: Intent) {
                    // A missing extra gives 0.0, and refreshPrice then clears the price fields.
                    orderDays = intent.getDoubleExtra("item", 0.0)
                    tvDay.text = orderDays.formatDecimal()
                    refreshPrice()
                }
            })
        }
    }
}
