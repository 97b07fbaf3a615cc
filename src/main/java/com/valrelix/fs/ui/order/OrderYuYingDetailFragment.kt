/*
 * Shows one order's detail screen: the caregiver rows, the order data, the amounts and the pay,
 * cancel, action and comment buttons, which depend on the order's status and payStatus. The
 * presenter fragment is created or found lazily and is first touched in onViewReady. showOrder and
 * hideLoading are the OrderSearchView callbacks that fill and reveal the screen. The pay and
 * comment screens open through ActivityResultManager, and their result calls refresh. One
 * CountDown is kept both in countDownTimer and in btnPay's tag, and it is cancelled before each
 * rebind and in onDestroy.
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
import android.widget.TextView
import com.valrelix.fs.R
import com.valrelix.fs.ui.pub.CustomerServiceActivity
import com.valrelix.fs.ui.yuesao.PayYuYingFragment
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
import kotlinx.android.synthetic.main.fragment_order_yu_ying_detail.*
import kotlinx.android.synthetic.main.order_yuesao_item_layout.view.*
import org.jetbrains.anko.internals.AnkoInternals
import unnamed.CityRepository.instance as CityRepository
import unnamed.CountDown
import unnamed.MoneyUtils
import unnamed.OrderDetailResponse
import unnamed.OrderStatusText.INSTANCE as OrderStatusText
import unnamed.bindBackgroundTint
import unnamed.onClick
import unnamed.bindImageRes
import unnamed.ctx
import unnamed.layoutInflater
import unnamed.withArguments
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.ISODateTimeFormat

class OrderYuYingDetailFragment : BaseFragment(), OrderSearchView {

    /**
     * Holds the CountDown started by the latest payStatus 1 bind, so onDestroy can stop it.
     */
    private var countDownTimer: CountDown? = null

    // Reuses the attached presenter fragment, otherwise adds a new one
    private val presenter: OrderDetailPresenter by lazy {
        // The canonical class name serves both as the fragment tag and as the class name passed to
        // Fragment.instantiate.
        val tag = OrderDetailPresenter::class.java.canonicalName
        val found = fm.findFragmentByTag(tag)
        // A null lookup falls to true through the elvis operator, so a missing presenter and a
        // detached one both lead to a new instance.
        if (found?.isDetached ?: true) {
            (Fragment.instantiate(context, tag, null) as OrderDetailPresenter).also {
                // The presenter shares this fragment's arguments bundle.
                it.arguments = arguments
                // Container id 0 adds the presenter with no view. commitAllowingStateLoss does not
                // throw after the state is saved.
                fm.beginTransaction().add(0, it, tag).commitAllowingStateLoss()
            }
        } else {
            // The cast throws if some other fragment type holds this tag.
            found as OrderDetailPresenter
        }
    }

    override fun getLayoutId() = R.layout.fragment_order_yu_ying_detail

    override fun onViewReady(view: View) {
        // Reading presenter on the next line runs the lazy block, so the presenter is attached
        // once the view is ready. setHasOptionsMenu lets onCreateOptionsMenu run.
        setHasOptionsMenu(true)
        presenter
    }

    /**
     * Each call replaces R.id.content with a new OrderWaterFragment, so repeated loads do not
     * stack copies.
     */
    override fun showOrder(item: OrderDetailResponse) {
        bindServiceStaff(item)
        bindOrderInfo(item)
        bindOrderState(item)
        fm.beginTransaction()
                .replace(R.id.content, OrderWaterFragment().withArguments("id" to item.order.id))
                .commitAllowingStateLoss()
        show(llTimeLine)
    }

    override fun hideLoading() {
        show(contentView)
    }

    /**
     * The pay screen's result reloads this fragment, so the buttons and amounts show the new
     * payment state.
     */
    private fun openPay(id: Long) {
        ActivityResultManager.startActivityForResult(activity,
                SingleFragmentActivity.createIntent(context,
                        SingleFragmentActivity.FragmentOption("确认支付", PayYuYingFragment::class.java, "id" to id)),
                object : ActivityResultManager.SimpleResultListener() {
                    override fun onResult(intent: Intent?) {
                        this@OrderYuYingDetailFragment.refresh()
                    }
                })
    }

    private fun bindOrderState(it: OrderDetailResponse) {
        (btnPay.tag as? CountDown)?.cancel()
        // The cases are checked in order, so status 8 hides every button even when payStatus is 1
        // or 2.
        when {
            it.order.status == 8 -> {
                hide(btnPay)
                hide(btnCancel)
                hide(btnAction)
            }
            // payStatus 1 counts down from the order's createTime on btnPay and offers pay or
            // cancel.
            it.order.payStatus == 1 -> {
                // Count down to the payment deadline on the pay button
                countDownTimer = CountDown(it.order.createTime.time, btnPay)
                countDownTimer!!.start()
                // The tag copy is what the next bind cancels, and the field copy is what onDestroy
                // cancels.
                btnPay.tag = countDownTimer
                show(btnPay)
                show(btnCancel)
                hide(btnAction)
            }
            it.order.payStatus == 2 -> {

                // This text matches the check in btnAction's click handler, so the button opens
                // payment.
                btnAction.text = "支付尾款"
                hide(btnPay)
                hide(btnCancel)
                show(btnAction)
            }
            else -> {
                hide(btnPay)
                hide(btnCancel)
                hide(btnAction)
            }
        }

        // Example: status 0 hides the comment button, and so does any status that OrderStatusText
        // calls finished.
        if (it.order.status >= 1 && !OrderStatusText.isFinished(it.order.status)) {
            show(btnComment)
            btnComment.onClick { _ ->
                val yuesao = it.service.first().yuesao
                ActivityResultManager.startActivityForResult(activity,
                        SingleFragmentActivity.createIntent(context,
                                SingleFragmentActivity.FragmentOption("评价服务", CommentFragment::class.java,
                                        "role" to 2, "yuesaoId" to yuesao.id, "orderId" to it.order.id,
                                        "name" to yuesao.name, "image" to yuesao.icon, "service" to it.product.name)),
                        object : ActivityResultManager.SimpleResultListener() {
                            override fun onResult(intent: Intent?) {
                                this@OrderYuYingDetailFragment.refresh()
                            }
                        })
            }
        } else {
            hide(btnComment)
        }
        btnCustomerService.onClick {
            AnkoInternals.internalStartActivity(activity, CustomerServiceActivity::class.java, emptyArray())
        }
        btnCancel.onClick {
            // Cancelling goes through a confirmation dialog before presenter.cancelOrder.
            Dialogs.showPositiveDialog(ctx, "确定取消？", { v, _ ->
                presenter.cancelOrder()
            })
        }
        // A null coupon shows as the default currency amount.
        val coupon = it.order.couponMomey ?: MoneyUtils.getDefaultCurrency()
        // Captured here so the pay handlers use this bind's order id.
        val orderId = it.order.id

        btnAction.onClick {
            val action = btnAction.text
            // Any other button text makes the click do nothing.
            if (action == "马上付款" || action == "支付尾款") {
                openPay(orderId)
            }
        }
        btnPay.onClick {
            openPay(orderId)
        }

        tvCoupon.text = "-￥" + MoneyUtils.format(coupon) + "元"
        tvPaid.text = "￥" + MoneyUtils.format(it.order.payMoney) + "元"
        var fee = MoneyUtils.getDefaultCurrency()
        var insurance = MoneyUtils.getDefaultCurrency()
        var price = MoneyUtils.getDefaultCurrency()
        // payItem 1 is the price, 2 the fee and 3 the insurance. Other codes are ignored, a later
        // entry with the same code overwrites an earlier one, and a missing code stays at the
        // default currency.
        it.plan.forEach {
            when (it.payItem) {
                1 -> price = it.moneyTopay
                2 -> fee = it.moneyTopay
                3 -> insurance = it.moneyTopay
            }
        }
        tvChargeFee.text = "￥" + MoneyUtils.format(fee) + "元"
        tvChargeInsurance.text = "￥" + MoneyUtils.format(insurance) + "元"
        tvPrice.text = "￥" + MoneyUtils.format(price) + "元"
    }

    private fun bindOrderInfo(it: OrderDetailResponse) {
        tvSn.text = "NO." + it.order.orderNo
        tvTitle.text = it.order.title
        // Shown as years, for example 730 productDays shows as 2年.
        tvNum.text = (it.order.productDays / 365).formatDecimal() + "年"
        tvRemark.text = it.order.remark
        bindDateAndAddress(it)
    }

    private fun bindDateAndAddress(it: OrderDetailResponse) {
        // The schedule date is printed in ISO date form, year-month-day, without the time.
        tvDate.text = DateTime(it.order.scheduleDate).toString(ISODateTimeFormat.date())
        // The province, city and area names are joined to the street address with no separators.
        tvAddress.text = CityRepository.getCityName(it.order.province) + CityRepository.getCityName(it.order.city) + CityRepository.getCityName(it.order.area) + it.order.address
        tvContact.text = it.order.username
        tvPhone.text = it.order.phone
    }

    private fun bindServiceStaff(it: OrderDetailResponse) {
        // totalDays adds up the days served by the other caregivers. mCaregiver keeps the day
        // field of the order's current caregiver, which is filled after the loop.
        var totalDays = 0.0
        var mCaregiver: TextView? = null
        // The rows of an earlier bind go first, since showOrder runs again on the same view after
        // a cancel reloads the presenter.
        llService.removeAllViews()
        // One inflated row is built for each service entry.
        it.service.forEach { service ->
            val hostContext = ctx
            val itemView = AnkoInternals.wrapContextIfNeeded(hostContext, 0).layoutInflater
                    .inflate(R.layout.order_yuesao_item_layout, null) as ViewGroup
            // The id is captured for the row's click, which opens that caregiver's detail.
            val p = service.caregiverId
            MoneyUtils.setImageUrl(itemView.avatar, service.yuesao.icon)
            itemView.ivLevel.setImageLevel(service.yuesao.level)
            itemView.ivLevelName.apply {
                setImageResource(R.drawable.ic_level_yu_ying_name)
                setImageLevel(service.yuesao.level)
            }
            itemView.tvName.text = service.yuesao.name
            itemView.ivAuth.bindImageRes(if (service.yuesao.isCredit != 0) R.drawable.ic_auth else R.drawable.ic_un_auth)
            itemView.onClick { _ ->
                startActivity(SingleFragmentActivity.createIntent(context,
                        SingleFragmentActivity.FragmentOption("月嫂详情", YueSaoDetailFragment::class.java, "role" to 2, "id" to p)))
            }

            val status = itemView.tvStatus
            val day = itemView.tvDay
            // The current caregiver's row shows the order status and a white tint. Its day count
            // is derived after every row is built.
            if (p == it.order.caregiverId) {
                mCaregiver = day
                itemView.tvDayTitle.text = "服务天数："
                OrderStatusText.bindStatus(status, it.order.status)
                itemView.bindBackgroundTint(Color.WHITE)
            } else {
                val yuesao = service.yuesao
                // Only the rows of other caregivers offer a comment link. They are tinted
                // grey-blue and show their own served days.
                show(itemView.tvComment).onClick { _ ->
                    startActivity(SingleFragmentActivity.createIntent(context,
                            SingleFragmentActivity.FragmentOption("评价服务", CommentFragment::class.java,
                                    "role" to 2, "yuesaoId" to yuesao.id, "orderId" to it.order.id,
                                    "name" to yuesao.name, "image" to yuesao.icon, "service" to it.product.name)))
                }
                itemView.bindBackgroundTint(Color.rgb(216, 222, 236))
                val duration = Duration(service.serviceStart.time, service.serviceEnd.time)
                // One day is 86,400,000 ms, so a 36-hour span gives 1.5 days.
                val days = duration.millis.divide(1000 * 60 * 60 * 24, 1)
                day.text = days.formatDecimal() + "天"
                totalDays += days
            }
            AnkoInternals.addView(hostContext, itemView)
            addTo(itemView, llService)
        }

        // The current caregiver's remaining days are productDays minus the others' days. For
        // example, 30 − 7.5 = 22.5天. If no row matches the order's caregiverId, no field is set.
        mCaregiver?.let { caregiverDay ->
            caregiverDay.text = (it.order.productDays - totalDays).formatDecimal() + "天"
        }
    }

    override fun onLoadData() {
        // Each of the three tag icons passes itself to the message dialog.
        val tagBinder: View.OnClickListener = View.OnClickListener { v ->
            Dialogs.showMessageDialog(activity, v)
        }
        ivTag1.setOnClickListener(tagBinder)
        ivTag2.setOnClickListener(tagBinder)
        ivTag3.setOnClickListener(tagBinder)
        llPaid.onClick {
            // The wage list gets the same "id" argument that this fragment received.
            startActivity(SingleFragmentActivity.createIntent(context,
                    SingleFragmentActivity.FragmentOption("支付工资", WageListFragment::class.java, "id" to arguments.getLong("id"))))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.share, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        // Stops the last started countdown so it no longer updates the button.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Every menu item, not only the share entry, asks the presenter for share info and is
        // reported as handled.
        presenter.loadShareInfo()
        return true
    }
}
