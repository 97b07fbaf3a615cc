/*
 * Shows the fee items passed in the "item" argument, lets the user choose a payment channel and
 * runs the payment. onViewReady adds one row per fee item and preselects the first channel, and
 * onLoadData wires the action button to map the checked radio id to a channel and call
 * presenter.pay. The presenter reads the same "item" argument and returns a charge string through
 * onResult. That charge goes to PaymentActivity, and its result decides which toast is shown and
 * whether the host activity finishes.
 */
package com.valrelix.fs.ui.order

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.valrelix.fs.R
import com.valrelix.fs.ResourceIds
import com.valrelix.fs.ui.yuesao.StringCallback
import com.garravio.base.ui.base.BaseFragment
import com.garravio.ui.ActivityResultManager
import com.garravio.ui.widgets.MRadioGroup
import com.garravio.util.Toaster
import com.garravio.util.addTo
import com.garravio.util.finishActivity
import com.pingplusplus.android.PaymentActivity
import java.io.Serializable
import org.joda.money.Money
import unnamed.MoneyUtils
import unnamed.OrderPayStartRequest
import org.jetbrains.anko.internals.AnkoInternals

class WagePayFragment : BaseFragment(), StringCallback {

    /**
     * Created on first access through presenterOfView, bound to this fragment as its
     * StringCallback view.
     */
    private val presenter: WagePayPresenter by lazy {
        return@lazy this.presenterOfView<WagePayPresenter>(WagePayPresenter::class.java)
    }

    /**
     * Serializable so it can travel in the fragment's argument Bundle; the presenter sends
     * startTime and endTime to the pay API, and list only drives the displayed rows.
     */
    class Req(
            val startTime: Long,
            val endTime: Long,
            val list: List<FeeItem>
    ) : Serializable {
        class FeeItem(
                val title: String,
                val pay: Money
        ) : Serializable
    }

    override fun getLayoutId() = R.layout.fragment_wage_pay

    override fun onViewReady(view: View) {

        // The cast throws if the argument is absent or of another type.
        val req = arguments.getSerializable("item") as Req

        for (feeItem in req.list) {
            val context = this.context
            // Inflated with a null parent, so each row gets its layout params only when added to
            // llAddFree.
            val addItem = LayoutInflater.from(AnkoInternals.wrapContextIfNeeded(context, 0))
                    .inflate(R.layout.ext_fee_2_item_layout, null) as LinearLayout
            addItem.findViewById<TextView>(R.id.tvTitle).text = feeItem.title
            addItem.findViewById<TextView>(R.id.tvPrice).text = "￥%s".format(MoneyUtils.format(feeItem.pay))
            AnkoInternals.addView(context, addItem)
            addItem.addTo(requireView().findViewById<LinearLayout>(ResourceIds.Id.llAddFree))
        }
        // Preselecting mrb_tag_1, which onLoadData maps to channelWeixin, means a click normally
        // sends a concrete channel.
        requireView().findViewById<MRadioGroup>(ResourceIds.Id.mrgPayChannel).check(R.id.mrb_tag_1)
        // Touch the lazy presenter so it gets attached now
        val presenter = presenter

    }

    /**
     * info is the charge returned by the server; it is passed under the extra key that
     * PaymentActivity reads.
     */
    override fun onResult(info: String) {
            val intent = Intent(requireContext(), PaymentActivity::class.java)
                    .putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", info)
            ActivityResultManager.startActivityForResult(requireActivity(),
                    intent,
                    object : ActivityResultManager.ResultListener {
                        override fun onResult(resultCode: Int, data: Intent?) {
                            // Any non-OK result code, such as a back press, is reported as a
                            // failed payment.
                            if (Activity.RESULT_OK != resultCode) {
                                Toaster.show("支付失败")
                            }
                        }

                        // Only "success" closes the host activity; for "fail", "cancel" and
                        // "invalid" the user stays on this screen, and a null or unknown
                        // pay_result falls to else with no feedback.
                        override fun onResultOk(data: Intent) {

                            val result = data.getStringExtra("pay_result")

                            result.let {
                                when {
                                    "success".equals(it) -> {
                                        Toaster.show("支付成功")
                                        this@WagePayFragment.finishActivity()
                                    }
                                    "fail".equals(it) -> {
                                        Toaster.show("支付失败")
                                    }
                                    "cancel".equals(it) -> {
                                        Toaster.show("取消支付")
                                    }
                                    "invalid".equals(it) -> {
                                        Toaster.show("支付插件未安装")
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                    })

    }

    override fun onLoadData() {

        val radioGroup = requireView().findViewById<MRadioGroup>(ResourceIds.Id.mrgPayChannel)

        val btnAction = requireView().findViewById<Button>(ResourceIds.Id.btnAction)
        btnAction.setOnClickListener {
            // Any id other than the two tags, including -1 when nothing is checked, maps to
            // channelUpacp.
            val channel = when (radioGroup.checkedRadioButtonId) {
                R.id.mrb_tag_1 -> OrderPayStartRequest.channelWeixin
                R.id.mrb_tag_2 -> OrderPayStartRequest.channelAlipay
                else -> OrderPayStartRequest.channelUpacp
            }
            presenter.pay(channel)
        }
    }

}
