/*
 * Shows the amounts of an order and lets the user pay it through a chosen channel. A presenter
 * fragment without a view, found by tag or added on first use, does the loading and starts the
 * payment, calling back through the YueSaoInfoView methods to fill in the amounts and launch the
 * payment screen. The presenter is created in onViewReady, before onLoadData wires the pay button,
 * and the payment result decides whether the success screen opens.
 */
package com.valrelix.fs.ui.yuesao

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.fs.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.util.Dialogs
import com.garravio.util.finishActivity
import com.garravio.util.hide
import com.garravio.util.showToast
import com.pingplusplus.android.PaymentActivity
import kotlinx.android.synthetic.main.fragment_pay_yu_ying.*
import org.jetbrains.anko.support.v4.act
import unnamed.CouponUserActiveResponse
import unnamed.MoneyUtils
import unnamed.OrderPayInfoResponse
import unnamed.OrderPayStartRequest
import org.jetbrains.anko.sdk15.listeners.onClick

class PayYuYingFragment : BaseFragment(), YueSaoInfoView {

    private val id: Long by lazy { arguments.getLong("id") }

    private val presenter: PayYuYingPresenter by lazy {
        val tag = PayYuYingPresenter::class.java.canonicalName

        // reuse the presenter fragment found by tag, or add a new one without a view container
        val fragment = fm.findFragmentByTag(tag)
        // A missing fragment counts as detached through the elvis fallback, so both cases build a
        // fresh presenter.
        if (fragment?.isDetached ?: true) {
            val presenter = Fragment.instantiate(context, tag, null) as PayYuYingPresenter
            // The presenter gets this fragment's arguments, so it reads the same order id.
            presenter.arguments = arguments
            // Container id 0 adds the presenter without a view, and allowing state loss keeps the
            // commit from throwing after state was saved.
            fm.beginTransaction().add(0, presenter, tag).commitAllowingStateLoss()
            presenter
        } else {
            fragment as PayYuYingPresenter
        }
    }

    override fun getLayoutId() = R.layout.fragment_pay_yu_ying

    override fun onViewReady(view: View) {
        // Reading the lazy property forces the presenter to be created and attached before any
        // data is loaded.
        presenter

        mrgPayChannel.check(R.id.mrb_tag_1)
    }

    override fun onLoadData() {
        val listener = object : View.OnClickListener {
            override fun onClick(v: View) {
                Dialogs.factory.showMessageDialog(activity, v)
            }
        }

        ivTag1.setOnClickListener(listener)
        ivTag2.setOnClickListener(listener)
        ivTag3.setOnClickListener(listener)

        btnAction.onClick {
            // Any checked id other than the first two, including none checked, falls through to
            // the third channel.
            val channel = when {
                R.id.mrb_tag_1 == mrgPayChannel.checkedRadioButtonId -> OrderPayStartRequest.channelWeixin
                R.id.mrb_tag_2 == mrgPayChannel.checkedRadioButtonId -> OrderPayStartRequest.channelAlipay
                else -> OrderPayStartRequest.channelUpacp
            }
            presenter.selectChannel(channel)
        }
    }

    override fun showOrderPayInfo(item: OrderPayInfoResponse) {
        tvChargeFee.text =
                "\uffe5${MoneyUtils.format(item.order.chargeFee())}元"
        tvCoupon.text =
                "\uffe5${MoneyUtils.format(item.order.couponMoney() ?: MoneyUtils.getDefaultCurrency())}元"
        tvPrice.text =
                "\uffe5${MoneyUtils.format(item.order.price())}元"
        tvChargeInsurance.text =
                "\uffe5${MoneyUtils.format(item.order.insurance())}元"
        // Unpaid is total minus paid, e.g. total 500 and paid 200 show ¥300元.
        tvUnpaid.text =
                "\uffe5${MoneyUtils.format(item.order.total() - item.order.paid())}元"

        // The spinner stays until every amount is set.
        hide(loadingView())
    }

    override fun showCouponGroup(item: CouponUserActiveResponse.CouponGroup) {}

    override fun startPayment(info: String) {
        val intent = Intent(context, PaymentActivity::class.java)
                .putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", info)

        val listener = object : ActivityResultManager.ResultListener {
            override fun onResultOk(data: Intent) {
                // Values of pay_result other than these four leave the screen unchanged.
                when (data.getStringExtra("pay_result")) {
                    "success" -> {
                        // Opens the success screen with the order id, then finishes the hosting
                        // activity.
                        startActivity(SingleFragmentActivity.createIntent(context,
                                SingleFragmentActivity.FragmentOption("支付成功", PayFinishFragment::class.java, "id" to id)))
                        finishActivity()
                    }
                    "cancel" -> "取消支付".showToast()
                    "fail" -> "支付失败".showToast()
                    "invalid" -> "支付插件未安装".showToast()
                }
            }

            override fun onResult(resultCode: Int, data: Intent?) {
                // Any result code other than RESULT_OK is shown as a failed payment.
                if (Activity.RESULT_OK != resultCode) {
                    "支付失败".showToast()
                }
            }
        }

        // The manager starts the activity from the host activity and routes its result back to the
        // listener above.
        ActivityResultManager.instance.startActivityForResult(act, intent, listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The spinner shown until the amounts of the order are filled in.
     */
    private fun loadingView(): View = progress
}
