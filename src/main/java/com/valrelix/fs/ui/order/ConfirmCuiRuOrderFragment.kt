/*
 * Collects a contact, phone, area, address, delivery time, order type and product, submits them as
 * an order, then opens the payment screen. The presenter sends a saved address to showStatus,
 * which fills the form and asks for a price, and showItems displays that price. A change of order
 * type or product also asks for a new price. The submit button checks the fields, joins sendDate
 * with sendTime, and passes the form together with orderType, productId and areaCodes to the
 * presenter. showTimestamp then opens payment with the returned id.
 */
package com.valrelix.fs.ui.order

import android.content.Intent
import android.view.View
import com.valrelix.fs.R
import com.valrelix.fs.ui.pub.ConfigCuiRuProductFragment
import com.valrelix.fs.ui.pub.SelectAreaFragment
import com.valrelix.fs.ui.pub.SelectDateFragment
import com.valrelix.fs.ui.pub.SelectTimeFragment
import com.valrelix.fs.ui.yuesao.PayFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.ui.widgets.MRadioGroup
import com.garravio.util.Toaster
import com.garravio.util.areAllFilled
import com.garravio.util.finishActivity
import com.garravio.util.getTextString
import kotlinx.android.synthetic.main.fragment_confirm_cuiru_order.*
import org.joda.time.DateTime
import org.joda.time.LocalTime
import org.joda.time.format.ISODateTimeFormat
import java.util.Date
import unnamed.AddressDetailResponse
import unnamed.AreaTextHelper
import unnamed.City
import unnamed.Logger
import unnamed.MoneyUtils
import unnamed.OrderPriceResponse
import unnamed.setOnClick

class ConfirmCuiRuOrderFragment : BaseFragment(), OrderInfoView {

    private val presenter by fragmentPresenter<ConfirmCuiRuOrderPresenter>()
    /**
     * First coupon id from the latest price response, or null when the response has no coupons. It
     * is sent with the order.
     */
    private var productId: Long? = null
    /**
     * Prices the current orderType with the product the child fragment has selected. It is called
     * after an address loads, when the type radio changes and when a product is chosen.
     */
    private fun requestPrice() {
        presenter.fetchOrder(orderType, productFragment.selectedId)
    }

    override fun getLayoutId(): Int = R.layout.fragment_confirm_cuiru_order

    /**
     * Only 1 or 2: the radio listener sets 2 when mrb_tag_2 is checked and 1 otherwise.
     */
    private var orderType = 1

    /**
     * Opens payment for the new order id with earnest set to false, then finishes the host
     * activity so the filled form is closed.
     */
    override fun showTimestamp(id: Long) {
        startActivity(SingleFragmentActivity.createIntent(context,
                SingleFragmentActivity.FragmentOption("确认支付", PayFragment::class.java, arrayOf(
                        "id" to id, "earnest" to false
                ))))
        finishActivity()
    }

    /**
     * Replaces areaCodes with the address's codes, so a submit without using the area picker sends
     * this address's area.
     */
    override fun showStatus(item: AddressDetailResponse) {
        AreaTextHelper.setAreaText(tvArea, item)
        areaCodes = AreaTextHelper.withItemCodes(item)
        etAddress.setText(item.address)
        etContact.setText(item.nickname)
        etPhone.setText(item.mobile)
        requestPrice()
    }

    override fun showItems(res: OrderPriceResponse) {
        // Only the first coupon is used, and later responses overwrite it.
        productId = res.coupon.firstOrNull()?.id
        val price = res.orderPrice
        tvPrice
                .text = "￥" + MoneyUtils.format(price.sum) + "元"
        tvTitle
                .text = price.name
    }

    override fun onLoadData() {
        btnAction.setOnClick {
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
            // Keeps the day of sendDate and swaps in the picked clock time. If sendDate is 01:30
            // and 09:00 was picked, the order time is 09:00 on that same day.
            val time = DateTime(sendDate).withTime(sendTime).toDate()
            presenter.submitOrder(etContact.getTextString(),
                    etPhone.getTextString(),
                    etAddress.getTextString(),
                    areaCodes[0],
                    areaCodes[1],
                    areaCodes[2],
                    orderType,
                    productId,
                    productFragment.selectedId,
                    time,
                    etRemark.getTextString()
            )
        }
        mrgNum.
                setOnCheckedChangeListener(object:MRadioGroup.OnGroupCheckedChangeListener{
                    override fun onCheckedChanged(group: MRadioGroup, checkedId: Int) {
                        // Any other checked id, including the initial mrb_tag_1, gives type 1.
                        orderType = if (checkedId == R.id.mrb_tag_2) 2 else 1
                        requestPrice()
                    }
                })
        productFragment.listener = object : ConfigCuiRuProductFragment.SelectionListener {
            override fun onSelected() {
                requestPrice()
            }
        }
        llArea.setOnClick {
            ActivityResultManager.startActivityForResult(activity,
                    DialogActivity.createIntent(activity, SingleFragmentActivity.FragmentOption("请选择",
                            SelectAreaFragment::class.java, emptyArray())),
                    object : ActivityResultManager.SimpleResultListener() {
                        override fun onResultOk(intent: Intent) {
                            // The first three entries give the three area levels that are shown
                            // and stored. Picking an area does not ask for a new price.
                            val list = intent.getParcelableArrayListExtra<City>("item")
                            if (list != null) {
                                Logger.log(list.toString())
                                tvArea
                                        .text = list[0].cityName + " " + list[1].cityName + " " + list[2].cityName

                                areaCodes[0] = list[0].cityCode
                                areaCodes[1] = list[1].cityCode
                                areaCodes[2] = list[2].cityCode
                            }

                        }
                    })
        }
        llDate.setOnClick {
            ActivityResultManager.startActivityForResult(activity,
                    DialogActivity.createIntent(activity, SingleFragmentActivity.FragmentOption("请选择",
                            SelectDateFragment::class.java, arrayOf("item" to sendDate.time))),
                    object : ActivityResultManager.SimpleResultListener() {
                        override fun onResultOk(intent: Intent) {
                            // A result without the extra becomes 0, the epoch.
                            sendDate = Date(intent.getLongExtra("item", 0))
                            tvDate
                                    .text = DateTime(sendDate).toString(ISODateTimeFormat.date())
                        }
                    })
        }
        llTime.setOnClick {
            ActivityResultManager.startActivityForResult(activity,
                    DialogActivity.createIntent(activity, SingleFragmentActivity.FragmentOption("请选择",
                            SelectTimeFragment::class.java, emptyArray())),
                    object : ActivityResultManager.SimpleResultListener() {
                        override fun onResultOk(intent: Intent) {
                            // Missing hour or minute extras fall back to 0, so an empty result
                            // means midnight.
                            sendTime = LocalTime(
                                    intent.getIntExtra("hour", 0),
                                    intent.getIntExtra("minute", 0)
                            )
                            tvTime
                                    .text = sendTime.toString(ISODateTimeFormat.hourMinute())
                        }
                    })
        }
    }

    /**
     * Initial delivery is three hours after the moment the fragment is created, date and time
     * alike, so 22:30 becomes 01:30 on the next date.
     */
    private var sendDate = DateTime().plusHours(3).toDate()
    /**
     * Starts as the clock time of sendDate. It is kept apart so the date and time pickers can
     * change each one on its own.
     */
    private var sendTime = LocalTime(sendDate)
    private val productFragment = ConfigCuiRuProductFragment()
    /**
     * Holds the three area codes read at submit. They stay at the defaults until an address or the
     * picker replaces them.
     */
    private var areaCodes = AreaTextHelper.getDefaultCodes()

    override fun onViewReady(view: View) {
        mrgNum.check(R.id.mrb_tag_1)
        tvDate.text = DateTime(sendDate).toString(ISODateTimeFormat.date())
        tvTime.text = (sendTime).toString(ISODateTimeFormat.hourMinute())

        AreaTextHelper.setAreaText(tvArea)

        // commitAllowingStateLoss does not throw if the host state is already saved, but the
        // transaction can be lost when the state is restored.
        childFragmentManager.beginTransaction().replace(R.id.flProduct, productFragment)
                .commitAllowingStateLoss()

        // touching the delegate creates and attaches the presenter fragment
        presenter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
