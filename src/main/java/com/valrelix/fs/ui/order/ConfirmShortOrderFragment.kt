/*
 * Runs a screen for booking a short service period: the user picks a mode, a product, a day count,
 * a start date and an area, and gives contact details. It then submits the order through a
 * headless presenter fragment. The presenter calls back through the OrderCommentView methods with
 * address data, prices and the new order's timestamp, and the fragment updates its views from
 * those calls. Every change that affects cost goes through updatePrice, which asks the presenter
 * for a fresh quote using the current mode, product and day count.
 */
package com.valrelix.fs.ui.order

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View

import com.valrelix.fs.R
import com.valrelix.fs.ui.WebActivity
import com.valrelix.fs.ui.pub.ConfigProductFragment
import com.valrelix.fs.ui.pub.SelectAreaFragment
import com.valrelix.fs.ui.pub.SelectDateFragment
import com.valrelix.fs.ui.yuesao.PayFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SelectFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.ui.ActivityResultManager
import com.garravio.ui.widgets.MRadioGroup
import com.garravio.util.AndroidUtils
import com.garravio.util.Dialogs
import com.garravio.util.Toaster
import com.garravio.util.areAllFilled
import com.garravio.util.formatDecimal
import com.garravio.util.getTextString
import com.garravio.util.finishWithParams

import java.util.Date

import kotlinx.android.synthetic.main.fragment_confirm_short_order.*

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

import unnamed.AddressDetailResponse
import unnamed.AppConstants
import unnamed.AreaTextHelper
import unnamed.City
import unnamed.Logger
import unnamed.MoneyUtils
import unnamed.OrderPriceYuyingResponse
import unnamed.ServerClock
import unnamed.act
import unnamed.onClick

class ConfirmShortOrderFragment : BaseFragment(), OrderCommentView {

    /* Reuses the presenter fragment already attached under its tag, or attaches a new one */
    private val presenter: ConfirmShortOrderPresenter by lazy {
        val tag = ConfirmShortOrderPresenter::class.java.canonicalName
        val existing = fm.findFragmentByTag(tag)
        // A new presenter is created when none is found under the tag, or when the one found is
        // detached. It gets this fragment's arguments and is added with container id 0, so it has
        // no view.
        if (existing?.isDetached ?: true) {
            val created = Fragment.instantiate(context, tag, null) as ConfirmShortOrderPresenter
            created.arguments = arguments
            fm.beginTransaction().add(0, created, tag).commitAllowingStateLoss()
            created
        } else {
            existing as ConfirmShortOrderPresenter
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_confirm_short_order
    }

    private var skuId: Long? = null
    private var serviceDays: Double = 1.0
    private var orderMode: Int = 1
    /**
     * Uses the server clock's date when it is available, and the device's current time when it is
     * null.
     */
    private var serviceDate: Date = ServerClock.currentDate() ?: Date()
    /**
     * Holds three area codes, read at indexes 0 to 2, which are sent as the three area parameters
     * on submit.
     */
    private var areaCodes: IntArray = AreaTextHelper.getDefaultCodes()
    /**
     * Opens the pay screen with the timestamp passed as "id", then closes this screen with
     * finishWithParams.
     */
    override fun showTimestamp(timestamp: Long) {
        startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.FragmentOption("确认支付", PayFragment::class.java,
            "id" to timestamp)))
        finishWithParams(this)
    }

    private fun updatePrice() {
        // Each call sends the current mode, the selected product id and the day count, so the
        // shown price always follows the latest selection.
        presenter.loadPrice(orderMode, productFragment.selectedId, serviceDays)
    }

    /**
     * Created when the fragment is constructed, so onLoadData can attach its listener and set
     * priceType before or after it is placed into flProduct.
     */
    private val productFragment = ConfigProductFragment()
    override fun onViewReady(contentView: View) {
        /* 短期月子服务天数 */
        mrgNum.check(R.id.mrb_tag_1)
        tvServiceDay.text = serviceDays.toString()

        /* 服务开始时间 */
        tvDate.text = DateTime(serviceDate).toString(ISODateTimeFormat.date())

        /* 服务地区 */
        AreaTextHelper.setAreaText(tvArea)

        replace(R.id.flProduct, productFragment)
        // Reading the lazy property here creates or reattaches the presenter fragment as soon as
        // the view is ready.
        presenter
    }

    override fun showStatus(status: AddressDetailResponse) {
        AreaTextHelper.setAreaText(tvArea, status)
        // The codes are taken from the response so that a later submit uses the loaded area,
        // unless the user picks another one.
        areaCodes = AreaTextHelper.withItemCodes(status)
        etAddress.setText(status.address)
        etContact.setText(status.nickname)
        etPhone.setText(status.mobile)

        // The quote is reloaded because the price request follows any address data the presenter
        // loads.
        updatePrice()
    }

    override fun showCoupon(coupon: OrderPriceYuyingResponse) {
        // Keeps the id of the first coupon, or null when the list is empty, and passes it to
        // submitOrder as skuId.
        skuId = coupon.coupon.firstOrNull()?.id
        val price = coupon.orderPrice
        tvPrice.text = "￥${MoneyUtils.format(price.sum)}元"
        tvTitle.text = "${price.name}(${formatDecimal(price.serviceDays)}天)"
    }

    override fun hideLoading() {
        // The positive button opens the order list and cancels the dialog. Cancelling in any way
        // finishes the host activity.
        Dialogs.showPositiveDialog(context, "您还有我的订单未处理，请您到\n“我的订单”中处理", { dialog, which ->
            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.FragmentOption("我的订单", OrderListFragment::class.java)))
            dialog.cancel()
        }) {
            it.setOnCancelListener { act.finish() }
        }
    }

    override fun onLoadData() {
        btnAction.onClick {
            // The checks run in order, and only the first missing field is reported before the
            // click returns.
            if (!areAllFilled(etContact)) {
                Toaster.show("请填写联系人")
                return@onClick
            }
            if (!areAllFilled(etPhone)) {
                Toaster.show("请填写联系电话")
                return@onClick
            }
            if (!areAllFilled(tvArea)) {
                Toaster.show("请选择地区")
                return@onClick
            }
            if (!areAllFilled(etAddress)) {
                Toaster.show("请填写详细地址")
                return@onClick
            }
            if (!cb.isChecked) {
                // Scrolls toward the end of the scroll view so the terms checkbox is brought into
                // view.
                nsv.smoothScrollTo(0, Int.MAX_VALUE)
                Toaster.show("请阅读并同意《示例家政服务》相关条款")
                return@onClick
            }
            presenter.submitOrder(
                etContact.getTextString(),
                etPhone.getTextString(),
                etAddress.getTextString(),
                areaCodes[0],
                areaCodes[1],
                areaCodes[2],
                serviceDate, orderMode, productFragment.selectedId, serviceDays, skuId, etRemark.getTextString())
        }

        mrgNum.setOnCheckedChangeListener(object : MRadioGroup.OnGroupCheckedChangeListener {
            override fun onCheckedChanged(group: MRadioGroup, checkedId: Int) {
                // mrb_tag_2 sets mode 2, and any other id sets mode 1.
                orderMode = when (checkedId) {
                    R.id.mrb_tag_2 -> 2
                    else -> 1
                }
                // The product fragment gets the new mode before the price reload, so its pricing
                // matches the quote.
                productFragment.priceType = orderMode
                updatePrice()
            }
        })
        productFragment.listener = object : ConfigProductFragment.SelectionListener {
            override fun onSelected() {
                updatePrice()
            }
        }
        llArea.onClick {
            ActivityResultManager.startActivityForResult(activity,
                DialogActivity.createIntent(activity, SingleFragmentActivity.FragmentOption("请选择", SelectAreaFragment::class.java)),
                object : ActivityResultManager.SimpleResultListener() {
                    override fun onResultOk(intent: Intent) {
                        // Returns without changes when no list comes back. Otherwise it reads the
                        // first three cities for the three levels of the area.
                        val result = intent.getParcelableArrayListExtra<City>("item") ?: return
                        Logger.log(result.toString())
                        tvArea.text = "${result[0].cityName} ${result[1].cityName} ${result[2].cityName}"
                        areaCodes[0] = result[0].cityCode
                        areaCodes[1] = result[1].cityCode
                        areaCodes[2] = result[2].cityCode
                    }
                })
        }
        btnAdd.onClick {
            // The day count goes up in half-day steps and stops at 25.5. For example, 25.0 becomes
            // 25.5, and from 25.5 the check fails, so nothing changes.
            if (serviceDays < 25.5) {
                serviceDays += 0.5
                tvServiceDay.text = formatDecimal(serviceDays)
                updatePrice()
            }
        }
        llServiceDay.onClick {
            // Offers whole days from 1 to 25, each with a formatted label and a Double value, and
            // the value is read back from the pair's second element.
            val list = SelectFragment.ItemList((1 until 26).map {
                formatDecimal(it) to it.toDouble()
            })
            ActivityResultManager.startActivityForResult(activity,
                DialogActivity.createIntent(activity, SingleFragmentActivity.FragmentOption("请选择", SelectFragment::class.java,
                    "list" to list)),
                object : ActivityResultManager.SimpleResultListener() {
                    override fun onResultOk(intent: Intent) {
                        val result = intent.getSerializableExtra("item") as Pair<*, *>
                        serviceDays = result.second as Double
                        tvServiceDay.text = formatDecimal(serviceDays)
                        updatePrice()
                    }
                })
        }

        llDate.onClick {
            ActivityResultManager.startActivityForResult(activity, DialogActivity
                .createIntent(activity, SingleFragmentActivity.FragmentOption("请选择", SelectDateFragment::class.java,
                    "item" to serviceDate.time)),
                object : ActivityResultManager.SimpleResultListener() {
                    override fun onResultOk(intent: Intent) {
                        serviceDate = Date(intent.getLongExtra("item", 0))
                        tvDate.text = DateTime(serviceDate).toString(ISODateTimeFormat.date())
                    }
                })
        }

        tvContract.onClick {
            // Opens the terms page, with the page name from AppConstants put into the URL.
            startActivity(WebActivity.createIntent(context, "服务条款", "url" to String.format("http://m.care-service.example/%s", AppConstants.protocolPage)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the fragment pauses, so it does not stay open over the
        // next screen.
        AndroidUtils.hideKeyboard(activity)
    }
}
