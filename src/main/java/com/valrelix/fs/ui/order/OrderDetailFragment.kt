/*
 * Shows one order's detail: when showOrder gets an OrderDetailResponse it fills the caregiver
 * rows, the order fields, the payment buttons and the extra-fee rows, then puts an
 * OrderWaterFragment in R.id.content. The presenter is a view-less fragment kept under its class
 * name; this fragment asks it to cancel an order or load share info. Pay, comment and extra-fee
 * screens open through ActivityResultManager, and each result calls refresh(). btnAction's text
 * selects what its click does, and the payment countdown is kept both in btnPay's tag and in
 * countDownTimer.
 */
package com.valrelix.fs.ui.order

import android.content.Intent
import android.graphics.Color
import android.support.v4.app.Fragment
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.valrelix.fs.R
import com.valrelix.fs.ui.pub.CustomerServiceActivity
import com.valrelix.fs.ui.yuesao.PayFragment
import com.valrelix.fs.ui.yuesao.YueSaoDetailFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.util.Dialogs
import com.garravio.util.addTo
import com.garravio.util.divide
import com.garravio.util.formatDecimal
import com.garravio.util.hide
import com.garravio.util.refresh
import com.garravio.util.show

import kotlinx.android.synthetic.main.ext_fee_item_layout.view.*
import kotlinx.android.synthetic.main.fragment_order_detail.*
import kotlinx.android.synthetic.main.order_yuesao_item_layout.view.*

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.include
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.withArguments
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.ISODateTimeFormat

import unnamed.OrderListResponse.ChargeExtra
import unnamed.CityRepository
import unnamed.OrderDetailResponse
import unnamed.OrderStatusText
import unnamed.PayCountDownTimer
import unnamed.format
import unnamed.getDefaultCurrency
import unnamed.setImageUrl

class OrderDetailFragment : BaseFragment(), OrderSearchView {

    override fun getLayoutId() = R.layout.fragment_order_detail
    override fun onViewReady(view: View) {
        setHasOptionsMenu(true)
        // Reading the lazy property here attaches the presenter as soon as the view is ready, not
        // only when a button first needs it.
        presenter
    }

    // presenter 以无界面 Fragment 的形式挂载，按类名复用
    private val presenter : OrderDetailPresenter by lazy {
        // Keyed by the canonical class name, so a presenter already held by fm under that tag is
        // reused and no second one is added.
        val tag = OrderDetailPresenter::class.java.canonicalName
        var presenter = fm.findFragmentByTag(tag)
        if (presenter == null || presenter.isDetached) {
            // A missing or detached presenter is replaced by a new instance that gets this
            // fragment's arguments; commitAllowingStateLoss lets the add go through even after
            // state has been saved.
            presenter = Fragment.instantiate(context, tag, null) as OrderDetailPresenter
            presenter.arguments = arguments
            fm.beginTransaction()
                .add(0, presenter, tag)
                .commitAllowingStateLoss()
        }
        presenter as OrderDetailPresenter
    }

    /**
     * The order of binds matters: bindButtons settles btnAction first, and bindExtFees only takes
     * btnAction over when bindButtons left it gone.
     */
    override fun showOrder(item: OrderDetailResponse) {
        bindServiceList(item)
        bindOrderInfo(item)
        bindButtons(item)
        bindExtFees(item.chargeExtra, item.order.status)

        // The flow section is replaced, not added, so repeated showOrder calls keep a single
        // OrderWaterFragment in R.id.content.
        fm.beginTransaction()
            .replace(R.id.content, OrderWaterFragment().withArguments("id" to item.order.id))
            .commitAllowingStateLoss()

        llTimeLine.show()
    }

    private fun bindExtFees(chargeExtra: ChargeExtra?, orderStatus: Int) {
        // Old fee rows are cleared first, so a new bind never stacks rows; with no chargeExtra the
        // whole block is hidden.
        llAddFree.removeAllViews()
        if (chargeExtra == null) {
            llAddFree.hide()
            return
        }
        llAddFree.show()
        // Becomes true if any fee item has a status other than 3, and these are the same items the
        // holiday-fee click later puts into the payment request.
        var unfree = false
        chargeExtra.data.forEach {
            val context = llAddFree.context
            val view = context.include<LinearLayout>(R.layout.ext_fee_item_layout) {
                tvTitle.text = it.title
                tvInfo.text = it.desc
                tvPrice.text = "￥" + it.totalMoney.format()
                if (it.status == 3)
                    ivStatus.setImageResource(R.drawable.ic_pay_status)
                else {
                    ivStatus.setImageResource(R.drawable.ic_pay_status_un)
                    unfree = true
                }
            }
            view.addTo(llAddFree)
        }
        // Only for order status 2 or 3, and only when btnAction is gone; with payStatus 2, for
        // example, btnAction already reads as the balance payment and keeps that text.
        if (btnAction.visibility == View.GONE && unfree && (orderStatus == 2 || orderStatus == 3)) {
            btnAction.text = "支付节日费用"
            btnAction.show()
        }
    }

    private fun bindButtons(orderDetailResponse: OrderDetailResponse) {
        val item = orderDetailResponse.order

        // The countdown from the last bind is cancelled before a new one may start, so repeated
        // binds never leave two timers updating btnPay.
        var timer = btnPay.tag as? PayCountDownTimer
        timer?.cancel()

        // Status 8 wins over any payStatus and hides all three payment buttons.
        if (item.status == 8) {
            btnPay.hide()
            btnCancel.hide()
            btnAction.hide()
        } else if (item.payStatus == 1) {
            // Counts from the order's createTime; the timer is kept in btnPay's tag for the next
            // bind to cancel, and in countDownTimer for onDestroy.
            timer = PayCountDownTimer(item.createTime.time, btnPay)
            timer.start()
            btnPay.tag = timer
            countDownTimer = timer

            btnPay.show()
            btnCancel.show()
            btnAction.hide()
        } else if (item.payStatus == 2) {
            btnAction.text = "支付尾款"
            btnPay.hide()
            btnCancel.hide()
            btnAction.show()
        } else {
            btnPay.hide()
            btnCancel.hide()
            btnAction.hide()
        }

        // Renewal is offered from status 3 upward, as long as OrderStatusText does not count the
        // status as finished.
        if (item.status >= 3
            && !OrderStatusText.INSTANCE.isFinished(item.status)) {
            btnAdd.show()
            btnAdd.onClick {
                startActivity(SingleFragmentActivity.createIntent(context,
                    SingleFragmentActivity.FragmentOption("续单", AddOrderFragment::class.java, "id" to item.id)))
            }
        } else btnAdd.hide()
        // Also needs at least one service entry, because the click takes its caregiver from the
        // first entry.
        if (item.status >= 1
            && !OrderStatusText.INSTANCE.isFinished(item.status)
            && !orderDetailResponse.service.isEmpty()) {
            btnComment.show()
            btnComment.onClick {
                val yuesao = orderDetailResponse.service.first().yuesao
                ActivityResultManager.startActivityForResult(activity,
                    SingleFragmentActivity.createIntent(context,
                        SingleFragmentActivity.FragmentOption("评价服务", CommentFragment::class.java,
                            "yuesaoId" to yuesao.id,
                            "orderId" to item.id,
                            "name" to yuesao.name,
                            "image" to yuesao.icon,
                            "service" to orderDetailResponse.product.name)),
                    object : ActivityResultManager.SimpleResultListener() {
                        override fun onResult(intent: Intent?) {
                            this@OrderDetailFragment.refresh()
                        }
                    })
            }
        } else btnComment.hide()

        btnCustomerService.onClick {
            startActivity<CustomerServiceActivity>()
        }
        btnCancel.onClick {
            Dialogs.showPositiveDialog(ctx, "确定取消？", { v, _ ->
                presenter.cancelOrder()
            })
        }
        // Without a coupon amount, the default currency value is used as the discount and is shown
        // on the coupon line.
        val discount = item.couponMomey ?: getDefaultCurrency()
        val orderId = item.id
        btnAction.onClick {
            // The label is the mode: the handler matches the exact text set by bindButtons or
            // bindExtFees, so a changed label string has to change its branch here too.
            when (btnAction.text) {
                "马上付款", "支付尾款" -> {
                    startPayActivity(orderId)
                }
                "支付节日费用" -> {
                    // Only fee items whose status is not 3 go into the request, each carrying its
                    // title and total.
                    val req = ExtFreePayFragment.Req(orderId, orderDetailResponse.chargeExtra!!.data
                            .filter { it.status != 3 }
                            .map {
                                ExtFreePayFragment.Req.Item(it.title, it.totalMoney)
                            })
                    ActivityResultManager.startActivityForResult(activity,
                        SingleFragmentActivity.createIntent(context,
                            SingleFragmentActivity.FragmentOption("确认支付", ExtFreePayFragment::class.java, "item" to req)),
                        object : ActivityResultManager.SimpleResultListener() {
                            override fun onResult(intent: Intent?) {
                                this@OrderDetailFragment.refresh()
                            }
                        })
                }
            }
        }
        btnPay.onClick {
            startPayActivity(orderId)
        }

        // The list price is shown before the coupon: a total of 100 and a coupon of 20 show 120 as
        // the price and -20 as the coupon.
        tvCoupon.text = "-￥" + discount.format() + "元"
        tvPrice.text = "￥" + item.totalMoney.plus(discount).format() + "元"
        tvPaid.text = "￥" + item.payMoney.format() + "元"

        // A total of 100 with 60 paid gives 40; with 100 paid the difference is zero and the row
        // is hidden.
        val unpaidAmt = item.totalMoney.minus(item.payMoney)
        // The unpaid row shows only while something is left to pay, also when the order is bound
        // again.
        if (unpaidAmt.isPositive) {
            tvUnpaid.text = "￥" + unpaidAmt.format() + "元"
            llUnpaid.show()
        } else llUnpaid.hide()
    }

    private fun bindOrderInfo(it: OrderDetailResponse) {
        tvSn.text = "NO." + it.order.orderNo
        tvTitle.text = it.order.title
        tvNum.text = it.order.productDays.formatDecimal()
        tvRemark.text = it.order.remark
        bindDateAndAddress(it)
    }

    private fun bindDateAndAddress(it: OrderDetailResponse) {
        // Formats scheduleDate as an ISO calendar date, such as 2000-01-31, using the default time
        // zone of DateTime.
        tvDate.text = DateTime(it.order.scheduleDate).toString(ISODateTimeFormat.date())
        // Province, city and area names from CityRepository are joined with the street address,
        // with no separators between them.
        tvAddress.text = CityRepository.instance.getCityName(it.order.province) +
                CityRepository.instance.getCityName(it.order.city) +
                CityRepository.instance.getCityName(it.order.area) +
                it.order.address
        tvContact.text = it.order.username
        tvPhone.text = it.order.phone
    }

    private fun bindServiceList(response: OrderDetailResponse) {
        // currentTvDay keeps the current caregiver's day view so it can be filled after all the
        // other caregivers' days are summed into sumDay.
        var currentTvDay: TextView? = null
        var sumDay = 0.0
        // The rows of an earlier bind go first, since showOrder runs again on the same view after
        // a cancel reloads the presenter.
        llService.removeAllViews()
        // For example, an order of 26 days with earlier caregivers who served 4.5 and 6 days shows
        // 15.5 on the current caregiver's row; if no row matches order.caregiverId, no day count
        // is written there.
        response.service.forEach {
            val view = ctx.include<ViewGroup>(R.layout.order_yuesao_item_layout) {
                // Captured in a local so the click lambda opens this row's caregiver.
                val caregiverId = it.caregiverId

                avatar.setImageUrl(it.yuesao.icon)
                ivLevel.setImageLevel(it.yuesao.level)
                ivLevelName.setImageLevel(it.yuesao.level)
                tvName.text = it.yuesao.name
                ivAuth.imageResource = if (it.yuesao.isCredit != 0) R.drawable.ic_auth else R.drawable.ic_un_auth
                onClick {
                    startActivity(SingleFragmentActivity.createIntent(this@OrderDetailFragment.context,
                        SingleFragmentActivity.FragmentOption("月嫂详情", YueSaoDetailFragment::class.java,
                            "id" to caregiverId)))
                }
                val statusView = tvStatus
                val dayView = tvDay
                // Only the row whose caregiverId equals the order's caregiverId is treated as the
                // current caregiver; all other rows are earlier caregivers.
                if (caregiverId == response.order.caregiverId) {
                    currentTvDay = dayView
                    tvDayTitle.text = "服务天数："
                    // -1 is opaque white as an ARGB int, which sets the current row apart from the
                    // tinted earlier rows.
                    backgroundColor = -1
                    OrderStatusText.INSTANCE.bindStatus(statusView, response.order.status)
                } else {
                    val yuesao = it.yuesao
                    // Earlier caregivers get their own comment link, which opens the comment
                    // screen without a result listener, so nothing is refreshed afterwards.
                    tvComment.show()
                            .onClick {
                                startActivity(SingleFragmentActivity.createIntent(this@OrderDetailFragment.context,
                                    SingleFragmentActivity.FragmentOption("评价服务", CommentFragment::class.java,
                                        "yuesaoId" to yuesao.id,
                                        "orderId" to response.order.id,
                                        "name" to yuesao.name,
                                        "image" to yuesao.icon,
                                        "service" to response.product.name)))
                            }
                    backgroundColor = Color.rgb(216, 222, 236)

                    // 之前的月嫂实际服务了几天
                    val day = Duration(it.serviceStart.time, it.serviceEnd.time).millis.divide(86400000, 1)
                    // Only earlier caregivers are summed; the current caregiver's count is derived
                    // from this total afterwards.
                    sumDay += day
                    dayView.text = "${day.formatDecimal()}天"
                }
            }

            view.addTo(llService)
        }
        // 当前月嫂的天数 = 订单总天数 - 其他月嫂已服务的天数
        currentTvDay?.text = "${(response.order.productDays - sumDay).formatDecimal()}天"
    }

    /**
     * Used by both btnPay and btnAction; a result from the payment screen calls refresh().
     */
    private fun startPayActivity(id: Long) {
        ActivityResultManager.startActivityForResult(activity,
            SingleFragmentActivity.createIntent(context,
                SingleFragmentActivity.FragmentOption("确认支付", PayFragment::class.java, "id" to id)),
            object : ActivityResultManager.SimpleResultListener() {
                override fun onResult(intent: Intent?) {
                    this@OrderDetailFragment.refresh()
                }
            })
    }

    private var countDownTimer : PayCountDownTimer? = null

    override fun hideLoading() {
        // The root stays hidden until loading ends, so empty fields are never shown.
        root.show()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.share, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    /**
     * Every menu item loads share info, since the selected item is not checked.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        presenter.loadShareInfo()
        return true
    }

    /**
     * Cancels the payment countdown of the last bind (countDownTimer, also kept in btnPay's tag).
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

}
