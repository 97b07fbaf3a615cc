/*
 * Shows the detail of an order and lets the user cancel it, pay it or reach customer service.
 * Creating the lazy presenter in onViewReady hands it this fragment's arguments. showOrder, an
 * OrderSearchView callback, fills the address, service and status/amount sections from an
 * OrderDetailResponse and embeds an OrderWaterFragment for the order. hideLoading makes root
 * visible. onLoadData wires the buttons: cancel goes through a confirmation dialog to
 * presenter.cancelOrder, and pay opens PayFragment and finishes with finishWithParams on an OK
 * result.
 */
package com.valrelix.fs.ui.order

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.fs.ui.pub.CustomerServiceActivity
import com.valrelix.fs.ui.yuesao.PayFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.util.Dialogs
import com.garravio.util.hide
import com.garravio.util.finishWithParams
import com.garravio.util.show
import kotlinx.android.synthetic.main.fragment_order_cuiru_detail.*
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.withArguments
import org.joda.time.DateTime
import unnamed.CityRepository
import unnamed.MoneyUtils
import unnamed.OrderDetailResponse
import unnamed.OrderStatusText

/**
 * 催乳订单详情
 * */
class OrderCuiRuDetailFragment : BaseFragment(), OrderSearchView {

    // Reuses the presenter fragment registered under its class name, or creates and attaches a new one
    private val presenter by lazy {
        val tag = OrderDetailPresenter::class.java.canonicalName
        val found = fm.findFragmentByTag(tag)
        // A missing or detached presenter fragment is replaced by a new instance rather than
        // reused.
        if (found?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as OrderDetailPresenter
            created.arguments = arguments
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            found as OrderDetailPresenter
        }
    }

    override fun getLayoutId(): Int = com.valrelix.fs.R.layout.fragment_order_cuiru_detail

    override fun onViewReady(view: View) {
        // Reading the lazy property attaches the presenter and passes it this fragment's
        // arguments.
        presenter
    }

    override fun showOrder(item: OrderDetailResponse) {
        tvSn.text = "NO.${item.order.orderNo}"
        //  地址信息
        bindAddress(item)
        //  服务信息
        bindServiceInfo(item)
        //  订单状态
        bindOrderStatus(item)
        // Each showOrder call replaces whatever sits in the content container with a new
        // OrderWaterFragment for this order's id.
        fm.beginTransaction()
                .replace(com.valrelix.fs.R.id.content, OrderWaterFragment().withArguments("id" to item.order.id))
                .commitAllowingStateLoss()
        llTimeLine.show()
    }

    private fun bindAddress(response: OrderDetailResponse) {
        val order = response.order
        // Province, city and area names are joined with no separator, followed by the street
        // address.
        tvAddress
                .text = CityRepository.instance.getCityName(order.province) +
                CityRepository.instance.getCityName(order.city) +
                CityRepository.instance.getCityName(order.area) +
                order.address
        tvContact.text = order.username
        tvPhone.text = order.phone
    }

    private fun bindServiceInfo(response: OrderDetailResponse) {
        val order = response.order
        tvService.text = response.product.name
        // Only level 1 gives the first label. Every other level, including 0 or unknown values,
        // gets the second.
        tvLevel.text = if (order.level == 1) "高级" else "专家级"
        tvTime.text = DateTime(order.createTime)
                .toString(OrderListFragment.Formats.dateFormat())
        tvPay.text = "￥${MoneyUtils.format(order.totalMoney)}"
    }

    private fun bindOrderStatus(response: OrderDetailResponse) {
        val hide: () -> Unit = {
            btnCancel.hide()
            btnAction.hide()
        }
        val order = response.order
        // Status 8 hides both buttons whatever the payStatus is.
        if (order.status == 8) {
            hide()
        } else {
            // payStatus 1 shows cancel and pay, payStatus 2 shows only pay, and any other value hides
            // both.
            when (order.payStatus) {
                1 -> {
                    btnCancel.show()
                    btnAction.show()
                }
                2 -> {
                    btnCancel.hide()
                    btnAction.show()
                }
                else -> hide()
            }
        }
        OrderStatusText.INSTANCE.bindStatus(tvStatus, order.status)
        // A null coupon falls back to the MoneyUtils default value, so the arithmetic below never
        // sees null.
        val coupon = order.couponMomey ?: MoneyUtils.getDefaultCurrency()
        tvCoupon.text = "-￥${MoneyUtils.format(coupon)}元"
        // The displayed price is totalMoney plus the coupon, which treats totalMoney as the amount
        // after the discount. For example, a total of 200 with a coupon of 20 shows a price of 220
        // and a coupon line of -20.
        tvPrice.text = "￥${MoneyUtils.format(order.totalMoney.plus(coupon))}元"
        tvPaid.text = "￥${MoneyUtils.format(order.payMoney)}元"
        // With a total of 200 and 150 paid, 50 is shown as unpaid. When the difference is zero or
        // negative, nothing here sets tvUnpaid or shows llUnpaid.
        val unpaid = order.totalMoney.minus(order.payMoney)
        if (unpaid.isPositive) {
            tvUnpaid.text = "￥${MoneyUtils.format(unpaid)}元"
            llUnpaid.show()
        }
    }

    override fun hideLoading() {
        root.show()
    }

    override fun onLoadData() {
        btnCustomerService.onClick {
            startActivity<CustomerServiceActivity>()
        }
        btnCancel.onClick {
            Dialogs.showPositiveDialog(ctx, "确定取消？", { _, _ ->
                presenter.cancelOrder()
            })
        }
        btnAction.onClick {
            // The pay screen gets this fragment's own "id" argument and earnest set to false. Only
            // an OK result closes this screen through finishWithParams.
            ActivityResultManager.instance.startActivityForResult(
                    activity,
                    SingleFragmentActivity.createIntent(
                            context,
                            SingleFragmentActivity.FragmentOption("确认支付", PayFragment::class.java, "id" to arguments.getLong("id"), "earnest" to false)),
                    object : ActivityResultManager.SimpleResultListener() {
                        override fun onResultOk(data: Intent?) {
                            finishWithParams()
                        }
                    }
            )
        }
    }
}
