/*
 * Runs the payment screen for one order. A presenter fragment, found by tag or created on first
 * use, calls back into showCouponGroup, showOrderPayInfo and startPayment. showOrderPayInfo works
 * out the full, earnest, balance and extra-charge amounts, builds the instalment rows and shows
 * the layout. updatePayMoney then recomputes the amount due each time the pay type or the
 * extra-charge option changes. The pay buttons send the choices to the presenter, and startPayment
 * opens the Ping++ PaymentActivity and acts on its result. showOrderPayInfo reads the coupon that
 * is set when it runs, so a coupon that arrives later is not reflected in the prices shown.
 */
package com.valrelix.fs.ui.yuesao

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import com.valrelix.fs.R
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.ui.widgets.MRadioButton
import com.garravio.ui.widgets.MRadioGroup
import com.garravio.util.Dialogs
import com.garravio.util.Toaster
import com.garravio.util.addTo
import com.garravio.util.divide
import com.garravio.util.finishActivity
import com.garravio.util.formatDecimal
import com.garravio.util.hide
import com.garravio.util.remainder
import com.garravio.util.show
import com.pingplusplus.android.PaymentActivity
import kotlinx.android.synthetic.main.fragment_pay.*
import org.jetbrains.anko.include
import org.jetbrains.anko.support.v4.ctx
import org.joda.money.Money
import org.joda.time.DateTimeUtils
import unnamed.CountDown
import unnamed.CouponUserActiveResponse
import unnamed.Logger
import unnamed.MoneyUtils
import unnamed.OrderPayInfoResponse
import unnamed.OrderPayStartRequest
import java.math.RoundingMode

class PayFragment : BaseFragment(), YueSaoInfoView {

    /**
     * The order id, read once from the arguments and passed on to PayFinishFragment after a
     * successful payment.
     */
    private val id: Long by lazy { arguments.getLong("id") }
    /**
     * Defaults to true when the arguments carry no "earnest" flag, so the earnest option stays
     * available unless a caller turns it off.
     */
    private val hasEarnest: Boolean by lazy { arguments.getBoolean("earnest", true) }
    /**
     * Lazily attaches a view-less presenter fragment (container 0) under its class name as tag, so
     * a later lookup with that tag finds the same instance.
     */
    private val presenter: PayPresenter by lazy {
        val fragment: BaseFragment = this
        val canonicalName = PayPresenter::class.java.canonicalName
        val existing = fragment.fm.findFragmentByTag(canonicalName)
        // reuse the retained presenter fragment unless it is missing or detached
        if (existing?.isDetached ?: true) {
            val created = Fragment.instantiate(fragment.context, canonicalName, null) as PayPresenter
            // Shares this fragment's arguments so the presenter sees the same id and earnest flag.
            created.arguments = fragment.arguments
            fragment.fm.beginTransaction().add(0, created, canonicalName)
                .commitAllowingStateLoss()
            created
        } else {
            existing as PayPresenter
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_pay

    override fun onViewReady(contentView: View) {
        // Reading the property forces the lazy presenter to be created. The channel group starts
        // on mrb_tag_1, which submit maps to WeChat.
        presenter
        mrgPayChannel.check(R.id.mrb_tag_1)
    }

    /**
     * Set by showCouponGroup; the price maths uses it, and its id is sent with the payment
     * request.
     */
    private var coupon: CouponUserActiveResponse.CouponGroup? = null

    /**
     * info is the charge payload handed to PaymentActivity under the CHARGE extra.
     */
    override fun startPayment(info: String) {
        val intent = Intent(context, PaymentActivity::class.java)
            .putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", info)
        ActivityResultManager.startActivityForResult(activity, intent, object :
            ActivityResultManager.ResultListener {
            override fun onResultOk(data: Intent) {
                // The outcome arrives only as the pay_result string; any other value, including
                // null, gives no feedback.
                when (data.getStringExtra("pay_result")) {
                    "success" -> {
                        "支付成功".let {
                            // The success text doubles as the title of the single-fragment screen,
                            // and the current activity finishes so the user cannot return to pay
                            // again.
                            startActivity(SingleFragmentActivity.createIntent(
                                context,
                                SingleFragmentActivity.FragmentOption(
                                    it,
                                    PayFinishFragment::class.java,
                                    arrayOf("id" to id)
                                )
                            ))
                            finishActivity()
                        }
                    }
                    "fail" -> run {
                        Logger.log("error======" + data.extras.getString("error_msg"))
                        Toaster.show("支付失败")
                    }
                    "cancel" -> Toaster.show("取消支付")
                    "invalid" -> Toaster.show("支付插件未安装")
                }
            }

            override fun onResult(resultCode: Int, origin: Intent?) {
                if (Activity.RESULT_OK != resultCode) {
                    Toaster.show("支付失败")
                }
            }
        })
    }

    override fun showCouponGroup(item: CouponUserActiveResponse.CouponGroup) {
        coupon = item
    }

    /**
     * Example: total 1000 with a coupon of 100 gives price 900 and earnest 180; the screen shows
     * 1000 as the original price and -100 as the coupon.
     */
    override fun showOrderPayInfo(item: OrderPayInfoResponse) {
        price = item.order.total_money
        // With a coupon selected, its money is subtracted from price; otherwise the order's own
        // coupon_money, or the MoneyUtils default, is only displayed.
        val couponMoney = coupon?.run {
            price = price.minus(money)
            money
        } ?: item.order.coupon_money ?: MoneyUtils.getDefaultCurrency()
        // The earnest is 20% of the post-coupon price, rounded HALF_DOWN.
        earnestPrice = price.multipliedBy(0.2, RoundingMode.HALF_DOWN)
        when {
            item.order.pay_money.isZero -> {//首付款
                balancePrice = price
                // Full payment becomes the only choice when the caller disabled earnest or the
                // order is shorter than 10 days.
                if (!hasEarnest || item.order.days < 10) {
                    mrgPayType.check(R.id.mrb_tag_type_2)
                    mrb_tag_type_1.hide()
                } else {
                    mrgPayType.check(R.id.mrb_tag_type_1)
                }
                tvPayInfo.show()
                btnPay.show()
                btnAction.hide()
                // The countdown starts only on first payment and is driven by btnPay.
                countDownTimer = CountDown(DateTimeUtils.currentTimeMillis(), btnPay).apply { start() }
            }
            else -> {
                // Something is already paid, so only the balance option remains; e.g. price 900
                // with 180 paid leaves 720.
                balancePrice = price.minus(item.order.pay_money)

                tvBalance.text = "￥" + MoneyUtils.format(balancePrice)

                mrb_tag_type_1.hide()
                mrb_tag_type_2.hide()
                mrb_tag_type_3.show()
                mrgPayType.check(R.id.mrb_tag_type_3)
            }
        }

        tvService.text = item.order.service_name
        // Adds couponMoney back to show the pre-coupon amount.
        tvPrice.text = "￥" + MoneyUtils.format(price.plus(couponMoney)) + "元"
        tvCoupon.text = "-￥" + MoneyUtils.format(couponMoney) + "元"
        tvEarnest.text = "￥" + MoneyUtils.format(earnestPrice) + "元"
        tvAllPrice.text = "￥" + MoneyUtils.format(price) + "元"
        // extraPrice totals every extra charge for display, while extraPayMoney adds only entries
        // whose status is not 3. The field is added to here and not reset.
        var extraPrice = MoneyUtils.getDefaultCurrency()
        item.chargeExtra
            ?.data
            ?.forEach {
                if (it.status != 3) {
                    extraPayMoney = extraPayMoney.plus(it.totalMoney)
                }
                extraPrice = extraPrice.plus(it.totalMoney)
            }
        if (!extraPrice.isZero) {
            tvExtPrice.text = "￥" + MoneyUtils.format(extraPrice) + "元"
            llExtPrice.show()
        }
        if (!extraPayMoney.isZero) {
            tvPayExtPrice.text = "￥" + MoneyUtils.format(extraPayMoney) + "元"
            // Unpaid extras are shown and pre-selected, so they are included in the amount due by
            // default.
            mrb_tag_type_4.isChecked = true
            mrb_tag_type_4.show()
        }
        // Instalments are built from balancePrice, so on first payment they split the whole price.
        addInstallments(item.payLimit)
        updatePayMoney()
        root.show()
    }

    /**
     * payLimit is the amount per instalment. portion is the whole-number quotient from divide with
     * scale 0, and balance is the leftover.
     */
    private fun addInstallments(payLimit: Double) {
        if (!(payLimit > 0)) return
        val total = balancePrice.amount
        val portion = total.divide(payLimit, 0).toInt()
        val balance = total.remainder(payLimit)
        //不分期
        if (portion == 0 || portion == 1 && balance == 0.0) return
        val price = "￥" + formatDecimal(payLimit) + "元"
        (1..portion).forEach {
            ctx.include<MRadioButton>(R.layout.pay_item_layout) {
                // Only the first row can be toggled. Checking it hides llPayGroup2, which makes
                // the submit handler send pay type 4.
                if (it == 1) {
                    this.isEnabled = true
                    this.setOnCheckedChangeListener(object : MRadioButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(button: MRadioButton, isChecked: Boolean) {
                            if (isChecked) {
                                llPayGroup2.hide()
                            } else {
                                llPayGroup2.show()
                            }
                        }
                    })
                } else {
                    this.isEnabled = false
                }

                (findViewById(R.id.tvTitle) as TextView).text = "尾款（${it}期）"
                (findViewById(R.id.tvPrice) as TextView).text = price
            }.addTo(llPayGroup1)

        }
        // Any leftover becomes one more disabled row numbered portion + 1 carrying the remainder.
        if (balance > 0) {
            ctx.include<MRadioButton>(R.layout.pay_item_layout) {
                this.isEnabled = false
                (findViewById(R.id.tvTitle) as TextView).text = "尾款（${portion + 1}期）"
                (findViewById(R.id.tvPrice) as TextView).text = "￥" + formatDecimal(balance) + "元"
            }.addTo(llPayGroup1)
        }
        llPayGroup1.show()
    }

    /**
     * Example: earnest 180 with extras 50 selected shows 230; an unknown checked id contributes
     * only the MoneyUtils default.
     */
    private fun updatePayMoney() {
        val price = when (mrgPayType.checkedRadioButtonId) {
            R.id.mrb_tag_type_1 -> earnestPrice
            R.id.mrb_tag_type_2 -> this.price
            R.id.mrb_tag_type_3 -> balancePrice
            else -> MoneyUtils.getDefaultCurrency()
        }
        val extraPrice = if (isExtraPaySelected) extraPayMoney else MoneyUtils.getDefaultCurrency()
        tvPayMoney.text = "￥" + MoneyUtils.format(price.plus(extraPrice)) + "元"
    }

    private var balancePrice: Money = MoneyUtils.getDefaultCurrency()
    private var earnestPrice: Money = MoneyUtils.getDefaultCurrency()
    private var price: Money = MoneyUtils.getDefaultCurrency()
    private var extraPayMoney: Money = MoneyUtils.getDefaultCurrency()

    /**
     * Requires visibility as well, so a hidden extras button never adds money or sets the extra
     * flag.
     */
    private val isExtraPaySelected
        get() = (mrb_tag_type_4.visibility == View.VISIBLE &&
                mrb_tag_type_4.isChecked)

    private val isPayGroup2Hidden: Boolean
        get() = (llPayGroup2.visibility != View.VISIBLE)

    /**
     * Created on first payment and cancelled in onDestroy.
     */
    private var countDownTimer: CountDown? = null

    override fun onLoadData() {
        mrgPayType.setOnCheckedChangeListener(object :
            MRadioGroup.OnGroupCheckedChangeListener {
            override fun onCheckedChanged(group: MRadioGroup, checkedId: Int) {
                updatePayMoney()
            }
        })
        // Refreshes the total on every toggle, and warns about early end of service when the
        // extras are deselected.
        mrb_tag_type_4.setOnCheckedChangeListener(object :
            MRadioButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: MRadioButton, isChecked: Boolean) {
                updatePayMoney()
                if (!isChecked) {
                    // The dialog cannot be dismissed without its button, which just cancels it.
                    Dialogs.showNonCancelableDialog(
                        context,
                        "如果您选择不支付节假日额外费用，月嫂将按实际节日天数提前结束服务",
                        { dialog, which -> dialog.cancel() })
                }
            }
        })
        val viewForAll = View.OnClickListener {
            // Instalment mode sends 4; otherwise the checked pay-type view's tag is parsed as the
            // Int pay type.
            val payForWho = when {
                isPayGroup2Hidden -> 4
                else -> (mrgPayType.findViewById(mrgPayType.checkedRadioButtonId) as View)
                    .tag.toString().toInt()
            }
            // Any channel other than mrb_tag_1 or mrb_tag_2 is sent as UnionPay (upacp).
            val payChannel = when {
                R.id.mrb_tag_1 == mrgPayChannel.checkedRadioButtonId ->
                    OrderPayStartRequest.channelWeixin
                R.id.mrb_tag_2 == mrgPayChannel.checkedRadioButtonId ->
                    OrderPayStartRequest.channelAlipay
                else ->
                    OrderPayStartRequest.channelUpacp
            }
            // Extras are sent as 1 or 0, and the coupon id may be null.
            presenter.submitPay(payForWho, payChannel, if (isExtraPaySelected) 1 else 0, coupon?.id)
        }
        btnPay.setOnClickListener(viewForAll)
        // btnAction, shown only when a balance is due, shares the same submit handler.
        btnAction.setOnClickListener(viewForAll)
    }

    override fun onDestroy() {
        // Stops the countdown before the fragment goes away.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
