/*
 * Lists an order's extra fees and pays them through the Ping++ PaymentActivity. onViewReady reads
 * a Req from the "item" argument, adds one row per fee to llAddFree, shows their sum in tvUnPaid
 * and forces creation of the presenter, which gets this fragment's arguments. The action button
 * turns the checked radio button into a channel and calls presenter.requestPay. The presenter
 * answers through startPayment with a charge string, and a "success" result closes the screen with
 * finishWithParams.
 */
package com.valrelix.fs.ui.order

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.fs.ui.yuesao.YueSaoTextView
import com.garravio.base.ui.base.BaseFragment
import com.garravio.ui.ActivityResultManager
import com.garravio.util.Toaster
import com.garravio.util.addTo
import com.garravio.util.finishWithParams
import com.pingplusplus.android.PaymentActivity
import kotlinx.android.synthetic.main.fragment_ext_free_pay.*
import org.jetbrains.anko.find
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onClick
import org.jetbrains.anko.support.v4.act
import org.joda.money.Money
import java.io.Serializable
import unnamed.MoneyUtils
import unnamed.OrderPayStartRequest

class ExtFreePayFragment : BaseFragment(), YueSaoTextView {

    // Reuses the presenter fragment registered under its class name, or creates and attaches a new one
    private val presenter by lazy {
        val tag = ExtFreePayPresenter::class.java.canonicalName
        val found = fm.findFragmentByTag(tag)
        // A missing tag and a detached presenter both give true here, so either case builds a
        // fresh presenter instead of using the detached one.
        if (found?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as ExtFreePayPresenter
            // The presenter reads the same "item" Req from these arguments in requestPay, so they
            // must be shared before it is used.
            created.arguments = arguments
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            found as ExtFreePayPresenter
        }
    }

    override fun getLayoutId(): Int = com.valrelix.fs.R.layout.fragment_ext_free_pay

    /**
     * Both classes are Serializable because the Req travels as the "item" argument.
     */
    class Req(val id: Long, val list: List<Req.Item>) : Serializable {
        class Item(val title: String, val pay: Money) : Serializable
    }

    override fun onViewReady(view: View) {
        val req = arguments.getSerializable("item") as Req
        //动态添加额外费用项
        var unPaidFee = MoneyUtils.getDefaultCurrency()
        req.list.forEach {
            unPaidFee = unPaidFee.plus(it.pay)
            val context = this.context
            val itemV = AnkoInternals.wrapContextIfNeeded(context, 0).layoutInflater
                    .inflate(com.valrelix.fs.R.layout.ext_fee_2_item_layout, null) as LinearLayout
            itemV.find<TextView>(com.valrelix.fs.R.id.tvTitle).text = it.title
            itemV.find<TextView>(com.valrelix.fs.R.id.tvPrice).text = "￥${MoneyUtils.format(it.pay)}"
            AnkoInternals.addView(context, itemV)
            itemV.addTo(llAddFree)
        }
        tvUnPaid.text = "￥${MoneyUtils.format(unPaidFee)}"
        mrgPayChannel.check(com.valrelix.fs.R.id.mrb_tag_1)
        // Reading the lazy property attaches the presenter now, before the pay button can be
        // pressed.
        presenter
    }

    override fun startPayment(info: String) {
        // The charge string that comes back from the server is passed unchanged under the key
        // PaymentActivity reads.
        val intent = Intent(context, PaymentActivity::class.java).putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", info)
        ActivityResultManager.instance.startActivityForResult(act, intent, object : ActivityResultManager.ResultListener {
            override fun onResult(resultCode: Int, data: Intent?) {
                // Any result code other than RESULT_OK shows the failure toast.
                if (Activity.RESULT_OK != resultCode) {
                    Toaster.show("支付失败")
                }
            }

            override fun onResultOk(data: Intent) {
                // Only "success" triggers finishWithParams; other values just show a message, and an
                // unknown value shows nothing.
                val result = data.getStringExtra("pay_result")
                when (result) {
                    "success" -> {
                        Toaster.show("支付成功")
                        finishWithParams()
                    }
                    "fail" -> Toaster.show("支付失败")
                    "cancel" -> Toaster.show("取消支付")
                    "invalid" -> Toaster.show("支付插件未安装")
                }
            }
        })
    }

    override fun onLoadData() {
        btnAction.onClick {
            // Only two radio ids are matched. Any other checked id, including none checked, falls
            // through to the Upacp channel. Since onViewReady checks mrb_tag_1, the default is
            // Weixin.
            val channel = when (mrgPayChannel.checkedRadioButtonId) {
                com.valrelix.fs.R.id.mrb_tag_1 -> OrderPayStartRequest.channelWeixin
                com.valrelix.fs.R.id.mrb_tag_2 -> OrderPayStartRequest.channelAlipay
                else -> OrderPayStartRequest.channelUpacp
            }
            presenter.requestPay(channel)
        }
    }
}
