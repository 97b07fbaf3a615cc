package unnamed

import android.content.Intent
import com.garravio.util.AppHolder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.io.IOException
import java.lang.reflect.Type
import java.math.RoundingMode
import java.util.Date
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.joda.money.CurrencyUnit
import org.joda.money.Money
import rx.Observable

/**
 * The API as the app calls it: the calls of ApiRepository (ApiService.fetchX() in Kotlin,
 * ApiService.INSTANCE.fetchX() in Java), the names the screens give some of them, and send, which
 * posts one request to the endpoint and reads the reply.
 */
object ApiService : ApiRepository() {
    @JvmField
    val Companion: ApiService = this

    /** The server's code for a token it does not accept (unknown or expired): the user is logged out. */
    private const val TOKEN_REFUSED = 401

    private val JSON = MediaType.parse("application/json; charset=utf-8")
    private val client: OkHttpClient by lazy { OkHttpClient() }

    /** Dates travel as epoch milliseconds, amounts of money as numbers in yuan. */
    private val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateJson)
            .registerTypeAdapter(Money::class.java, MoneyJson)
            .create()

    /**
     * The base URL of the API and of the uploads: the system property "endpoint" when it is set (a
     * run against another server), else the string resource endpoint.
     */
    @JvmStatic
    val endpoint: String
        get() = System.getProperty("endpoint") ?: AppHolder.getContext().getString(R.string.endpoint)

    /**
     * Posts the request as JSON (its fields and the common ones, flat; nulls left out) when the
     * stream is subscribed, and gives the reply envelope with data parsed into the reply class of the
     * request (ApiRouter). With wholeReply the reply class is read from the whole envelope, so its
     * own data key holds the envelope's data; the month charts, whose data is a map keyed by year,
     * are read so. Code != 0 fails with CodedErrorException(code, msg), after the token-expired
     * broadcast for a refused token; no answer or an HTTP error fails with NetworkException.
     */
    fun <T> send(request: ApiRequest, wholeReply: Boolean): Observable<ResponseWrapper<T>> =
            Observable.fromCallable { post<T>(request, wholeReply) }

    /** send with wholeReply left out (bit 2 of the mask): false. */
    @JvmStatic
    @JvmName("send\$default")
    @Suppress("UNUSED_PARAMETER")
    fun <T> sendDefault(service: ApiService, request: ApiRequest, wholeReply: Boolean, mask: Int, marker: Any?): Observable<ResponseWrapper<T>> =
            service.send(request, if (mask and 2 != 0) false else wholeReply)

    private fun <T> post(request: ApiRequest, wholeReply: Boolean): ResponseWrapper<T> {
        val httpRequest = Request.Builder()
                .url("$endpoint/")
                .post(RequestBody.create(JSON, gson.toJson(request)))
                .build()
        val text = try {
            client.newCall(httpRequest).execute().use { response ->
                if (!response.isSuccessful) throw NetworkException()
                response.body()!!.string()
            }
        } catch (e: IOException) {
            throw NetworkException()
        }
        val envelope = JsonParser.parseString(text).asJsonObject
        val code = envelope.get("code")?.asInt ?: 0
        val msg = envelope.get("msg")?.takeUnless { it.isJsonNull }?.asString ?: ""
        if (code == TOKEN_REFUSED) {
            AppHolder.sendLocalBroadcast(Intent("All").putExtra("action", "TokenExpired"))
        }
        if (code != 0) throw CodedErrorException(code, msg)
        val replyClass = ApiRouter.instance.resolveResponse(request.javaClass)
        @Suppress("UNCHECKED_CAST")
        val data = gson.fromJson(if (wholeReply) envelope else envelope.get("data"), replyClass) as T
        return ResponseWrapper(code, msg, data)
    }

    // The calls under the names the screens give them.

    fun createOrder(addressId: Long, yuesaoId: Long?, level: Int?, date: Date, days: Double, num: Int, remark: String, couponId: Long?, referId: Long?): Observable<ChargeBase> =
            addSingleRecord(addressId, yuesaoId, level, date, days, num, remark, couponId, referId)

    fun addSingleRecordExtended(addressId: Long, yuesaoId: Long?, level: Int?, date: Date, days: Double, num: Int, remark: String, couponId: Long?, referId: Long?): Observable<ChargeBase> =
            addSingleRecord(addressId, yuesaoId, level, date, days, num, remark, couponId, referId)

    fun createYuYingOrder(addressId: Long, skillerId: Long, date: Date, days: Double, num: Int, remark: String, couponId: Long?): Observable<ChargeBase> =
            addSingleRecord(addressId, skillerId, date, days, num, remark, couponId)

    fun submitSingleRecord(addressId: Long, num: Int, remark: String, couponId: Long?, levelId: Long, date: Date): Observable<ChargeBase> =
            addSingleRecordExtended(addressId, num, remark, couponId, levelId, date)

    fun saveAddress(nickname: String, mobile: String, address: String, province: Int, city: Int, town: Int): Observable<ChargeBase> =
            addAddress(nickname, mobile, address, province, city, town)

    fun getAddressDetail(): Observable<AddressDetailResponse> = fetchAddress()

    fun getUnpaidOrders(): Observable<OrderUnpayResponse> = fetchOrderCheck()

    fun getOrderPrice(num: Int, days: Double, yuesaoId: Long?, level: Int?, referId: Long?): Observable<OrderPriceYuyingResponse> =
            fetchOrderPriceWithCoupon(num, days, yuesaoId, level, referId)

    fun getYuYingOrderPrice(num: Int, days: Double, skillerId: Long, date: Date): Observable<OrderPriceCuiruResponse> =
            fetchOrderPrice(num, days, skillerId, date)

    fun payOrderByChannel(orderId: Long, type: Int, channel: String, extraPay: Int, couponId: Long?): Observable<ChargeResponse> =
            fetchOrderPayStatusChannel(orderId, type, channel, extraPay, couponId)

    /** The busy periods of a maternity nanny (role 1). */
    fun getSchedule(id: Long): Observable<ScheduleResponse> = fetchYuesaoScore(id)

    /** The busy periods of a child-care nanny (role 2). */
    fun getYuYingSchedule(id: Long): Observable<ScheduleResponse> = fetchYuesaoSchedule(id)

    /** The month chart of a nanny of role 1; role 2 has fetchYuesaoScheduleDetail. */
    fun fetchYuesaoSchedulePlan(id: Long): Observable<ScheduleDetailResponse> = fetchYuesaoScheduleInfoDetail(id)

    fun fetchYuesaoDetailWithType(id: Long, day: Int): Observable<YuesaoDetailResponse> = fetchYuesaoDetail(id, day)

    /** The yuesao list, whose replies are YueSaoListResponse (ApiRouter). */
    fun fetchYuesaoList(pageInfo: PageInfo, day: Int, date: Date?, sort: Int?, order: Int?, level: Int?, serviceDay: Int?, area: Int?): Observable<YueSaoListResponse> =
            searchYuesaoListByDate(pageInfo, day, date, sort, order, level, serviceDay, area).cast(YueSaoListResponse::class.java)

    fun fetchArticleListAll(mPageInfo: PageInfo): Observable<ArticleListResponse> = fetchArticles(mPageInfo)

    /** Saves the due date alone. */
    fun addRecord(date: Date): Observable<ChargeBase> = addRecord(null, null, date, 0)

    /** addRecord under its other name, with the same mask of left-out arguments. */
    @JvmStatic
    @JvmName("updateUserInfo\$default")
    fun updateUserInfoDefault(service: ApiService, nickname: String?, headphoto: String?, date: Date?, sex: Int, mask: Int, marker: Any?): Observable<*> =
            ApiRepository.`addRecord$default`(service, nickname, headphoto, date, sex, mask, marker)

    private object DateJson : JsonSerializer<Date>, JsonDeserializer<Date> {
        override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
                JsonPrimitive(src.time)

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date =
                Date(json.asLong)
    }

    private object MoneyJson : JsonSerializer<Money>, JsonDeserializer<Money> {
        private val CNY = CurrencyUnit.of("CNY")

        override fun serialize(src: Money, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
                JsonPrimitive(src.amount)

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Money =
                Money.of(CNY, json.asBigDecimal, RoundingMode.HALF_UP)
    }
}
