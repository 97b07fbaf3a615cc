/*
 * Confirms a booking order: it fills a header from the profile passed in arguments, collects
 * contact, phone, area, address, start date, service length and a one-or-two choice, then sends
 * them to ConfirmOrderPresenter. The presenter answers through the OrderListView callbacks, which
 * store occupied schedule items, prefill the address, set price and coupon id, or open the payment
 * screen. Picker dialogs started through ActivityResultManager write back into time, serviceDay
 * and areaCodes, then re-run the price request or the occupancy check. The lateinit time is set in
 * onViewReady, so anything reading it needs that call to have run first.
 */
package com.valrelix.fs.ui.order

import android.content.Intent
import android.view.View

import com.valrelix.fs.R
import com.valrelix.fs.ui.WebActivity
import com.valrelix.fs.ui.pub.SelectAreaFragment
import com.valrelix.fs.ui.pub.SelectDateFragment
import com.valrelix.fs.ui.pub.SelectServiceDayFragment
import com.valrelix.fs.ui.yuesao.PayFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.util.Dialogs
import com.garravio.util.Toaster
import com.garravio.util.areAllFilled
import com.garravio.util.finishActivity
import com.garravio.util.getTextString

import java.util.Date

import kotlinx.android.synthetic.main.fragment_confirm_order.*

import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.format.ISODateTimeFormat

import unnamed.AddressDetailResponse
import unnamed.AppConstants
import unnamed.AreaTextHelper
import unnamed.City
import unnamed.Logger
import unnamed.OrderPriceYuyingResponse
import unnamed.ScheduleResponse
import unnamed.ServerClock
import unnamed.YueSaoDetailResponse
import unnamed.act
import unnamed.format
import unnamed.imageResource
import unnamed.setImageUrl
import unnamed.setOnClick
import unnamed.textChangedListener

class ConfirmOrderFragment : BaseFragment(), OrderListView {

    private val presenter by lazy {
        presenter<ConfirmOrderPresenter>()
    }

    /**
     * Start date of the service; sent with the order and used as the start of the occupancy
     * interval.
     */
    private lateinit var time: Date

    /**
     * Length of the service in days; it sets the end of the occupancy interval and is sent with
     * both the price request and the order.
     */
    private var serviceDay: Int = 26

    /**
     * Indexes 0, 1 and 2 go to submitOrder in that order; the area picker overwrites them in
     * place, while showStatus replaces the whole value.
     */
    private var areaCodes = AreaTextHelper.getDefaultCodes()

    /**
     * Only ever appended to, so repeated showOrders calls keep older items; a duplicate only
     * repeats the same overlap test.
     */
    private val occupiedTimes = mutableListOf<ScheduleResponse.ScheduleItem>()

    override fun getLayoutId() = R.layout.fragment_confirm_order

    /**
     * The value passed in is forwarded to the payment screen under the "id" key, and this screen
     * then closes.
     */
    override fun showTimestamp(time: Long) {
        startActivity(SingleFragmentActivity.createIntent(context,
            SingleFragmentActivity.FragmentOption("确认支付", PayFragment::class.java,
                arrayOf<Pair<String, Any?>>("id" to time))))
        finishActivity()
    }

    override fun onViewReady(view: View) {
        mrgNum.check(R.id.mrb_tag_1)
        AreaTextHelper.setAreaText(tvArea)
        // Falls back to 26 days when the caller passed no "day" argument, matching the field's
        // starting value.
        serviceDay = arguments.getInt("day", 26)
        tvServiceDay.text = serviceDay.toString()

        val detail = arguments.getSerializable("detail") as YueSaoDetailResponse.Profile
        avatar.setImageUrl(detail.avatar)
        tvName.text = detail.name
        ivLevel.setImageLevel(detail.level)
        ivLevelName.setImageLevel(detail.level)
        // Any nonzero auth value shows the authenticated icon; only 0 shows the other one.
        ivAuth.imageResource = if (detail.auth != 0) R.drawable.ic_auth else R.drawable.ic_un_auth

        // Falls back to the device clock when ServerClock.now() gives null.
        time = ServerClock.now() ?: Date()
        updateDateText()

        // Touch the lazy presenter so it gets attached
        presenter
    }

    override fun showOrders(orders: List<ScheduleResponse.ScheduleItem>) {
        occupiedTimes.addAll(orders)
        checkDateOccupied()
    }

    override fun showStatus(item: AddressDetailResponse) {
        AreaTextHelper.setAreaText(tvArea, item)
        areaCodes = AreaTextHelper.withItemCodes(item)
        etAddress.setText(item.address)
        etContact.setText(item.nickname)
        etPhone.setText(item.mobile)
    }

    private var feeId: Long? = null

    /**
     * Stores the first coupon's id, or null when the list is empty; that value is later passed to
     * submitOrder as feeId.
     */
    override fun showCoupon(res: OrderPriceYuyingResponse) {
        feeId = res.coupon.firstOrNull()?.id
        val price = res.orderPrice
        tvPrice.text = "￥${format(price.sum)}元"
        tvTitle.text = "${price.name}(${price.serviceDays.toInt()}天)"
        tvService.text = tvTitle.text
    }

    /**
     * Shows a dialog whose button opens OrderListFragment; cancelling the dialog finishes the host
     * activity, so the user cannot stay on this screen.
     */
    override fun hideLoading() {
        Dialogs.showPositiveDialog(context, "您还有我的订单未处理，请您到\n“我的订单”中处理",
            { dialog, _ ->
                startActivity(SingleFragmentActivity.createIntent(context,
                    SingleFragmentActivity.FragmentOption("我的订单", OrderListFragment::class.java,
                        arrayOf<Pair<String, Any?>>())))
                dialog.cancel()
            }, {
                it.setOnCancelListener { act.finish() }
            })
    }

    /**
     * Wires every click and change listener; the pickers write their results straight into the
     * fields that submitOrder reads.
     */
    override fun onLoadData() {
        btnAction.setOnClick {
            // Checks run in a fixed order and stop at the first failure, so only one toast appears
            // per tap.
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

            if (!cb.isChecked) {
                // Int.MAX_VALUE asks for a scroll as far down as possible; the scroll view stops
                // at its bottom.
                nsv.smoothScrollTo(0, Int.MAX_VALUE)
                Toaster.show("请阅读并同意《佛山月嫂月子服务》相关条款")
                return@setOnClick
            }

            // The count is 2 only when mrb_tag_2 is checked; any other state, including no
            // selection, sends 1.
            presenter.submitOrder(
                etContact.getTextString(),
                etPhone.getTextString(),
                etAddress.getTextString(),
                areaCodes[0],
                areaCodes[1],
                areaCodes[2],
                time,
                if (mrgNum.checkedRadioButtonId == R.id.mrb_tag_2) 2 else 1,
                serviceDay,
                feeId,
                etRemark.getTextString()
            )
        }

        // Any change of the checked button re-requests the price, passing the same count as the
        // order would.
        mrgNum.setOnCheckedChangeListener { group, _ ->
            requestPrice()
        }

        etRemark.textChangedListener {
            afterTextChanged {
                // Shows the current length over 200; a null Editable counts as 0.
                tvNum.text = "${it?.length ?: 0}/200"
            }
        }

        llArea.setOnClick {
            ActivityResultManager.startActivityForResult(
                activity,
                DialogActivity.createIntent(activity,
                    SingleFragmentActivity.FragmentOption("请选择", SelectAreaFragment::class.java,
                        arrayOf<Pair<String, Any?>>())),
                object : ActivityResultManager.SimpleResultListener() {
                    override fun onResultOk(data: Intent) {
                        (data.getParcelableArrayListExtra<City>("item") as? List<City>)?.let {
                            Logger.log(it.toString())
                            // The first three picked entries fill the label and areaCodes slots 0
                            // to 2 in the same order.
                            tvArea.text = "${it[0].cityName} ${it[1].cityName} ${it[2].cityName}"
                            areaCodes[0] = it[0].cityCode
                            areaCodes[1] = it[1].cityCode
                            areaCodes[2] = it[2].cityCode
                        }
                    }
                }
            )
        }

        llServiceDay.setOnClick {
            ActivityResultManager.startActivityForResult(
                activity,
                DialogActivity.createIntent(activity,
                    SingleFragmentActivity.FragmentOption("请选择", SelectServiceDayFragment::class.java,
                        arrayOf<Pair<String, Any?>>())),
                object : ActivityResultManager.SimpleResultListener() {
                    override fun onResultOk(data: Intent) {
                        // A missing extra gives 26 days. The price is requested again because the
                        // length is one of its inputs.
                        serviceDay = data.getIntExtra("item", 26)
                        tvServiceDay.text = serviceDay.toString()
                        requestPrice()
                        checkDateOccupied()
                    }
                }
            )
        }

        llDate.setOnClick {
            ActivityResultManager.startActivityForResult(
                activity,
                DialogActivity.createIntent(activity,
                    SingleFragmentActivity.FragmentOption("请选择", SelectDateFragment::class.java,
                        arrayOf<Pair<String, Any?>>("item" to time.time))),
                object : ActivityResultManager.SimpleResultListener() {
                    override fun onResultOk(data: Intent) {
                        // A missing extra yields Date(0). The new date is displayed, then checked
                        // against the occupied items.
                        time = Date(data.getLongExtra("item", 0))
                        updateDateText()
                        checkDateOccupied()
                    }
                }
            )
        }

        tvContract.setOnClick {
            // The page path from AppConstants.protocolPage replaces the %s.
            val url = String.format("http://m.service.example/%s", AppConstants.protocolPage)
            startActivity(WebActivity.createIntent(context,
                "服务条款",
                "url" to url
            ))
        }
    }

    /**
     * Builds the interval from time to time plus serviceDay days and tests it against each
     * occupied item. Joda intervals are half-open, so an item ending exactly at the start does not
     * count. For example, a 26-day order starting on day 10 covers days 10 to 36, so an item
     * spanning days 30 to 40 triggers the toast.
     */
    private fun checkDateOccupied() {
        val todayTime = time.let { DateTime(it) }
        val endTime = todayTime.plusDays(serviceDay)
        val currentInterval = Interval(todayTime, endTime)
        occupiedTimes.forEach {
            val itemStartTime = DateTime(it.startTime)
            val itemEndTime = DateTime(it.endTime)
            val todayInterval = Interval(itemStartTime, itemEndTime)
            if (todayInterval.overlaps(currentInterval)) {
                Toaster.show("月嫂档期已被占用，请重新选择")
                // Returning after the first overlap shows the warning once. The check only warns:
                // no state changes and no order is blocked.
                return
            }
        }
    }

    /**
     * Despite its name, this calls loadTimeSlots with the current count (2 for mrb_tag_2, else 1)
     * and serviceDay.
     */
    private fun requestPrice() {
        presenter.loadTimeSlots(
            if (mrgNum.checkedRadioButtonId == R.id.mrb_tag_2) {
                2
            } else {
                1
            }, serviceDay
        )
    }

    private fun updateDateText() {
        // Formats the start date in year-month-day form in the default time zone.
        tvDate.text = time.let { DateTime(it) }.toString(ISODateTimeFormat.date())
    }
}
