/*
 * Collects the details for a service order: it shows the profile passed in the "detail" argument
 * and lets the user pick a region, a service length and a start date. It warns when the chosen
 * period overlaps busy slots and sends the form to ConfirmOrderYuYingPresenter. That presenter is
 * created lazily as a headless fragment; onViewReady reads it once so it gets attached. Results
 * come back through the OrderDetailView callbacks: an address fills the form, a price response
 * fills the totals, schedule items feed the overlap check, and a timestamp opens the payment
 * screen. The shared fields serviceDate, serviceDays, regionIds and orderId hold the current
 * choices until submit.
 */
package com.valrelix.fs.ui.order

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.valrelix.fs.R
import com.valrelix.fs.ui.WebActivity
import com.valrelix.fs.ui.pub.SelectAreaFragment
import com.valrelix.fs.ui.pub.SelectDateFragment
import com.valrelix.fs.ui.pub.SelectServiceYearFragment
import com.valrelix.fs.ui.yuesao.PayYuYingFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.util.Dialogs
import com.garravio.util.Toaster
import com.garravio.util.areAllFilled
import com.garravio.util.finishActivity
import com.garravio.util.getTextString
import kotlinx.android.synthetic.main.fragment_confirm_yu_ying_order.*
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.format.ISODateTimeFormat
import unnamed.AddressDetailResponse
import unnamed.AppConstants
import unnamed.AreaTextHelper
import unnamed.City
import unnamed.Logger
import unnamed.MoneyUtils
import unnamed.OrderPriceCuiruResponse
import unnamed.ScheduleResponse
import unnamed.YueSaoDetailResponse
import unnamed.act
import unnamed.textChangedListener
import unnamed.setImageRes
import unnamed.setOnClick
import java.util.Date

class ConfirmOrderYuYingFragment : BaseFragment(), OrderDetailView {

    // The presenter lives as a headless fragment, reused when already attached
    private val presenterDelegate =
        lazy {
            // The canonical class name is both the lookup tag and the class name
            // Fragment.instantiate needs, so one string serves both.
            val tag =
                ConfirmOrderYuYingPresenter::class.java.canonicalName
            var presenter = fm.findFragmentByTag(tag)
            // A detached instance is replaced. The new one gets this fragment's arguments so it
            // sees the same extras.
            if (presenter == null || presenter.isDetached) {
                presenter = Fragment.instantiate(context, tag, null) as ConfirmOrderYuYingPresenter
                presenter.arguments = this@ConfirmOrderYuYingFragment.arguments
                // Container id 0 adds the fragment without a view. commitAllowingStateLoss avoids
                // the exception a plain commit throws after state has been saved.
                fm.beginTransaction().add(
                    0,
                    presenter, tag
                ).commitAllowingStateLoss()
            }
            return@lazy presenter as ConfirmOrderYuYingPresenter
        }

    override fun getLayoutId() = R.layout.fragment_confirm_yu_ying_order

    private val presenter by presenterDelegate

    /**
     * The start date defaults to now. Only the picker in onLoadData replaces it.
     */
    private var serviceDate = Date()
    /**
     * The length is counted in days. The default of 365 shows as one year.
     */
    private var serviceDays = 365

    /**
     * Holds three region codes, indexed 0 to 2, sent in that order on submit. Area picks and
     * showStatus overwrite them.
     */
    private var regionIds: IntArray = AreaTextHelper.getDefaultCodes()

    /**
     * Holds the id of the first coupon in the price response, or null when there is none. It is
     * passed to presenter.submitOrder as is.
     */
    private var orderId: Long? = null

    /**
     * Busy slots are appended on each showComments call and no shown code removes them.
     */
    private val occupiedSlots = arrayListOf<ScheduleResponse.ScheduleItem>()


    @SuppressLint("SetTextI18n")
    override fun onViewReady(view: View) {
        // The first option is checked by default, which submitOrder and the submit button map to
        // the value 1.
        mrgNum.check(R.id.mrb_tag_1)
        // The arguments must carry a YueSaoDetailResponse.Profile under "detail", or this cast
        // throws.
        val cc = arguments.getSerializable("detail") as YueSaoDetailResponse.Profile
        MoneyUtils.setImageUrl(this.avatar, cc.avatar)
        tvName.text = cc.name
        this.ivLevel.setImageLevel(cc.level)
        this.ivLevelName.setImageResource(com.valrelix.fs.R.drawable.ic_level_yu_ying_name)
        this.ivLevelName.setImageLevel(cc.level)
        this.ivAuth.setImageRes(if (cc.auth != 0) com.valrelix.fs.R.drawable.ic_auth else com.valrelix.fs.R.drawable.ic_un_auth)
        AreaTextHelper.setAreaText(tvArea)

        updateServiceDayText()
        updateDateText()
        // Reading the property forces the lazy block, which finds or attaches the presenter.
        presenter
    }

    private fun checkOccupiedSlots() {
        // The requested period runs from the start date for serviceDays days. For example, 730
        // days gives a two-year interval.
        val startDateTime = DateTime(serviceDate)
        val endDateTime = startDateTime
            .plusDays(serviceDays)
        val selectedServiceSchedule = Interval(startDateTime, endDateTime)
        for (item in occupiedSlots) {
            val occupiedSchedule = Interval(DateTime(item.startTime), DateTime(item.endTime))
            // Joda intervals are half-open, so a busy slot ending exactly at the start does not
            // count. The break limits the warning to one toast per check.
            if (occupiedSchedule.overlaps(selectedServiceSchedule)) {
                Toaster.show("育婴师档期已被占用，请重新选择")
                break
            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun showStatus(item: AddressDetailResponse) {
        AreaTextHelper.setAreaText(tvArea, item)
        // Region codes switch to the address's codes so a later submit matches the text shown.
        regionIds = AreaTextHelper.withItemCodes(item)
        etAddress.setText(item.address)
        etContact.setText(item.nickname)
        etPhone.setText(item.mobile)
    }


    @SuppressLint("SetTextI18n")
    override fun showDetail(res: OrderPriceCuiruResponse) {
        // Only the first coupon is used. An empty list leaves orderId null.
        val coupon = res.coupon.firstOrNull()
        orderId = coupon?.id
        val order = res.orderPrice
        tvChargeFee.text = "￥${MoneyUtils.format(order.chargeFee)}元"
        tvPrice.text = "￥${MoneyUtils.format(order.sum)}元"
        tvChargeInsurance.text = "￥${MoneyUtils.format(order.chargeInsurance)}元"
        // The total is computed locally. For example, 10 + 100 + 5 formats as 115.
        tvTotalPrice.text ="￥${MoneyUtils.format(order.chargeFee + order.sum + order.chargeInsurance)}元"
        tvTitle.text = order.name
    }

    override fun hideLoading() {
        // The positive button opens the order list and then cancels the dialog. The cancel
        // listener finishes the host activity, so leaving the dialog either way closes this
        // screen.
        Dialogs.showPositiveDialog(
            context,
            "您还有我的订单未处理，请您到\n“我的订单”中处理",
            { dialog, _ ->
                startActivity(
                    SingleFragmentActivity.createIntent(
                        context,
                        SingleFragmentActivity.FragmentOption(
                            "我的订单",
                            OrderListFragment::class.java
                        )
                    )
                )
                dialog.cancel()
            },
            {
                it.setOnCancelListener {
                    act.finish()
                }
            }
        )
    }

    /**
     * The timestamp goes to the payment screen as its "id" extra. This activity then finishes, so
     * going back skips the form.
     */
    override fun showTimestamp(timestamp: Long) {
        startActivity(
            SingleFragmentActivity.createIntent(
                context,
                SingleFragmentActivity.FragmentOption(
                    "确认支付",
                    PayYuYingFragment::class.java, "id" to timestamp
                )
            )
        )
        finishActivity()
    }


    private fun updateServiceDayText() {
        // Integer division drops remainders: 500 days shows as "1年".
        tvServiceDay.text = "${serviceDays / 365}年"
    }


    private fun updateDateText() {
        // The date prints in ISO form, year-month-day, with no time.
        tvDate.text = DateTime(serviceDate).toString(ISODateTimeFormat.date())
    }

    private fun submitOrder() {
        // The second option maps to 2 and anything else to 1, matching the value sent on submit.
        presenter.loadTimeSlots(if (mrgNum.checkedRadioButtonId == R.id.mrb_tag_2) 2 else 1, serviceDays, serviceDate)
    }

    override fun onLoadData() {
        val listener = View.OnClickListener {
            Dialogs.showMessageDialog(activity, it)
        }
        ivTag1.setOnClickListener(listener)
        ivTag2.setOnClickListener(listener)
        ivTag3.setOnClickListener(listener)

        btnAction.setOnClick {
            // The required fields are checked in a fixed order. The first empty one shows its
            // toast and stops the submit.
            if (!areAllFilled(etContact)) {
                Toaster.show("请填写联系人")
                return@setOnClick
            }
            if (!areAllFilled(etPhone)) {
                Toaster.show("请填写联系电话")
                return@setOnClick
            }
            if (!areAllFilled(tvArea)) {
                Toaster.show("请选择地区")
                return@setOnClick
            }
            if (!areAllFilled(etAddress)) {
                Toaster.show("请填写详细地址")
                return@setOnClick
            }
            // The agreement box gates the submit. When it is unchecked, the view scrolls as far
            // down as possible, since Int.MAX_VALUE is clamped, so the agreement is in view.
            if (this.cb.isChecked) {
                presenter.submitOrder(
                    etContact.getTextString(),
                    etPhone.getTextString(),
                    etAddress.getTextString(),
                    regionIds[0],
                    regionIds[1],
                    regionIds[2],
                    serviceDate, if (mrgNum.checkedRadioButtonId == R.id.mrb_tag_2) 2 else 1,
                    serviceDays, orderId,
                    etRemark.getTextString()
                )
            } else {
                nsv.smoothScrollTo(0, Int.MAX_VALUE)
                Toaster.show("请阅读并同意《育婴师服务协议》相关条款")
            }
        }

        // Switching the option reruns loadTimeSlots with the new value.
        mrgNum.setOnCheckedChangeListener { _, _ ->
            submitOrder()
        }

        etRemark.textChangedListener {
            afterTextChanged {
                // A null Editable counts as 0 characters, shown against the limit of 200.
                tvNum.text = "${it?.length ?: 0}/200"
            }
        }

        llArea.setOnClick {
            ActivityResultManager.startActivityForResult(
                activity,
                DialogActivity.createIntent(
                    activity,
                    SingleFragmentActivity.FragmentOption(
                        "请选择",
                        SelectAreaFragment::class.java
                    )
                ),
                object : ActivityResultManager.SimpleResultListener() {
                    override fun onResultOk(intent: Intent) {
                        val item = intent.getParcelableArrayListExtra<City>("item")
                        // The code reads indices 0 to 2, so the result list must hold at least
                        // three cities.
                        if (item != null) {
                            Logger.log(item.toString())
                            tvArea.text = "${item[0].cityName} ${item[1].cityName} ${item[2].cityName}"
                            regionIds[0] = item[0].cityCode
                            regionIds[1] = item[1].cityCode
                            regionIds[2] = item[2].cityCode
                        }
                    }
                }
            )
        }


        llServiceDay.setOnClick {
            ActivityResultManager.startActivityForResult(
                activity,
                DialogActivity.createIntent(
                    activity,
                    SingleFragmentActivity.FragmentOption(
                        "请选择",
                        SelectServiceYearFragment::class.java
                    )
                ),
                object : ActivityResultManager.SimpleResultListener() {
                    override fun onResultOk(intent: Intent) {
                        // A result without the extra falls back to 365 days.
                        serviceDays = intent.getIntExtra(
                            "item",
                            365
                        )
                        updateServiceDayText()
                        // The price is reloaded for the new length (loadTimeSlots asks for the
                        // price); the nanny's busy slots, loaded once, are checked against it.
                        submitOrder()
                        checkOccupiedSlots()
                    }
                }
            )
        }

        llDate.setOnClick {
            ActivityResultManager.startActivityForResult(
                activity,
                DialogActivity.createIntent(
                    activity,
                    SingleFragmentActivity.FragmentOption(
                        "请选择",
                        SelectDateFragment::class.java, "item" to serviceDate.time
                    )
                ),
                object : ActivityResultManager.SimpleResultListener() {
                    override fun onResultOk(intent: Intent) {
                        // A result without the extra gives Date(0), the epoch.
                        serviceDate = Date(intent.getLongExtra("item", 0))
                        updateDateText()
                        // A date change only rechecks busy slots and does not reload the price.
                        checkOccupiedSlots()
                    }
                }
            )
        }

        tvContract.setOnClick {
            startActivity(
                WebActivity.createIntent(
                    context,
                    "服务条款",
                    "url" to String.format("http://m.example/%s", AppConstants.yuyinProtocolPage)
                )
            )
        }
    }

    override fun showComments(list: List<ScheduleResponse.ScheduleItem>) {
        // Each new batch is added to the stored slots, and the current choice is checked again
        // right away.
        occupiedSlots.addAll(list)
        checkOccupiedSlots()
    }
}
