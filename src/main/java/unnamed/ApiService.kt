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
 * ApiService.INSTANCE.fetchX() in Java), and send, which posts one request to the endpoint and
 * reads the reply.
 */
object ApiService : ApiRepository() {
    /** The server's code for a token it does not accept (unknown or expired): the user is logged out. */
    private const val TOKEN_REFUSED = 401

    private val JSON = MediaType.parse("application/json; charset=utf-8")
    /**
     * Built on the first send, not when ApiService loads; every request then shares this one
     * client.
     */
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

    /**
     * Blocks until the reply arrives, on whichever thread subscribes to the stream from send.
     */
    private fun <T> post(request: ApiRequest, wholeReply: Boolean): ResponseWrapper<T> {
        val httpRequest = Request.Builder()
                .url("$endpoint/")
                .post(RequestBody.create(JSON, gson.toJson(request)))
                .build()
        val text = try {
            // use closes the response on every path, including the throw for a non-2xx status.
            client.newCall(httpRequest).execute().use { response ->
                if (!response.isSuccessful) throw NetworkException()
                response.body()!!.string()
            }
        } catch (e: IOException) {
            // Timeouts and lost connections arrive as IOException and leave as NetworkException.
            throw NetworkException()
        }
        // A body that is not a JSON object throws Gson's own exception here, not NetworkException.
        val envelope = JsonParser.parseString(text).asJsonObject
        // A missing code counts as 0, which is success.
        val code = envelope.get("code")?.asInt ?: 0
        val msg = envelope.get("msg")?.takeUnless { it.isJsonNull }?.asString ?: ""
        // Sent before the throw below, so it goes out whatever the subscriber does with the error.
        if (code == TOKEN_REFUSED) {
            AppHolder.sendLocalBroadcast(Intent("All").putExtra("action", "TokenExpired"))
        }
        if (code != 0) throw CodedErrorException(code, msg)
        // Looked up from the request's runtime class.
        val replyClass = ApiRouter.instance.resolveResponse(request.javaClass)
        @Suppress("UNCHECKED_CAST")
        val data = gson.fromJson(if (wholeReply) envelope else envelope.get("data"), replyClass) as T
        return ResponseWrapper(code, msg, data)
    }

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
