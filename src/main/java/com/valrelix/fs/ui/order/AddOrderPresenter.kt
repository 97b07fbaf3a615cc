/*
 * Loads the data for an order form and sends its price and order requests. onStart zips three
 * requests (order check, region config and order detail) into one array. It keeps the detail in
 * `detail` and, unless the check reports unpaid orders, shows the first service-days value and the
 * order. submitPrice and submitOrder read that stored detail, so they must run only after
 * onStart's load has succeeded. Each subscription goes through loadingTransformer and
 * bindSubscription, with errorAction handling failures.
 */
package com.valrelix.fs.ui.order

import com.garravio.base.ui.base.BasePresenter
import com.garravio.util.Prefs
import java.util.Date
import unnamed.ApiResponse
import unnamed.ApiService
import unnamed.ConfigServiceDaysResponse
import unnamed.OrderDetailResponse
import unnamed.OrderUnpayResponse
import rx.Observable
import rx.functions.Func3
import unnamed.bindSubscription
import unnamed.errorAction
import unnamed.loadingTransformer

class AddOrderPresenter : BasePresenter<OrderPayView>() {

    private var cache: HashMap<*, *>? = null

    /**
     * Set only by onStart's success handler; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var detail: OrderDetailResponse

    override fun onStart() {
        super.onStart()
        val oid = arguments.getLong("id")
        // zip waits until all three requests have emitted, then emits one array in this order
        // (check, config, detail), which the casts below rely on; any single failure goes to
        // errorAction instead.
        val observable = Observable.zip(
                ApiService.fetchOrderCheck(),
                ApiService.fetchRegionConfig(),
                ApiService.fetchOrderDetail(oid),
                ZipResponsesFunction
        )
                .compose(loadingTransformer(this))

        bindSubscription(observable.subscribe({
            val validate = it[0] as OrderUnpayResponse
            val config = it[1] as ConfigServiceDaysResponse
            val response = it[2] as OrderDetailResponse
            detail = response
            Prefs.instance.putList("ConfigReorderResponse222", config.serviceDays)
            // With any unpaid order (count above zero) only the loading state is cleared; the
            // amount and order are shown only when the count is zero or less.
            if (validate.orderUnpay > 0) {
                mvpView.hideLoading()
            } else {
                // first() throws on an empty serviceDays list.
                mvpView.showAmount(config.serviceDays.first())
                mvpView.showOrder(response)
            }
        }, ::errorAction), mvpView.provide())
    }

    fun submitPrice(price: Double) {
        val num = detail.order.num
        val yuesaoId = detail.yuesao.id
        val observable = ApiService.fetchOrderPriceWithCoupon(num, price, yuesaoId, null, detail.order.id)
                .compose(loadingTransformer(this))
        bindSubscription(observable.subscribe({
            mvpView.showCoupon(it)
        }, ::errorAction), mvpView.provide())
    }

    fun submitOrder(date: Date, amount: Double, couponId: Long?, remark: String) {
        val order = detail.order
        // The address is created first and its returned id feeds createOrder, so the order request
        // is made only after the address call succeeds.
        val observable = ApiService.addAddress(order.username, order.phone, order.address, order.province, order.city, order.area)
                .flatMap {
                    ApiService.createOrder(it.id, detail.yuesao.id, null, date, amount, order.num, remark, couponId, order.id)
                }
                .compose(loadingTransformer(this))
        bindSubscription(observable.subscribe({
            mvpView.showTimestamp(it.id)
        }, ::errorAction), mvpView.provide())
    }

    override fun clearViewCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private object ZipResponsesFunction : Func3<OrderUnpayResponse, ConfigServiceDaysResponse, OrderDetailResponse, Array<ApiResponse>> {
        override fun call(check: OrderUnpayResponse, config: ConfigServiceDaysResponse, orderDetail: OrderDetailResponse): Array<ApiResponse> {
            return arrayOf(check, config, orderDetail)
        }

    }

}
