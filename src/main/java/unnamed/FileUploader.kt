/*
 * Uploads image files as multipart form posts and reads the stored path from the server's JSON
 * reply. An image is first shrunk into a cache file, which is then put into the caller's params
 * under "filename". newCall2 merges those params over fixed fields (version, platform, methodName,
 * token, user_id), sends each File value as a streamed part and each other value as text.
 * uploadImage runs the call on the calling thread and returns data.path, while uploadImageAsync
 * enqueues it with an UploadCallback that reports to the listener. In both, the cache file is
 * deleted once a response arrives.
 */
package unnamed

import com.garravio.util.AppHolder
import com.garravio.util.BitmapUtils
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

object FileUploader {
    /**
     * Java callers reach the object through this static field as FileUploader.instance.
     */
    @JvmField
    val instance: FileUploader = this

    /**
     * parse returns a nullable MediaType, hence the !! where it is used.
     */
    private val MEDIA_OBJECT_STREAM = MediaType.parse("application/octet-stream")
    /**
     * Only the write timeout is set per call; connect and read timeouts keep the client defaults.
     */
    private val TIMEOUT_SECONDS = 50L
    /**
     * Each call derives its own client from this one through newBuilder, which shares this
     * client's connection pool and dispatcher.
     */
    private val mOkHttpClient: OkHttpClient by lazy { OkHttpClient() }

    /**
     * Read once when the object is first used, whereas token and userId are getters evaluated on
     * every call.
     */
    private val VERSION = AppInfo.instance.version

    //平台
    private val PLATFORM = AppInfo.instance.platform

    //方法的请求路径
    private val METHOD_NAME = AppInfo.instance.moduleName

    //用户token
    private val token get() = try {
        // If the token can't be read, the error is logged and an empty token is sent instead.
        ServerClock.instance.token
    } catch (e: Exception) {
        e.logRecord("")
        ""
    }

    //用户的id
    private val userId get() = try {
        ServerClock.instance.userId
    } catch (e: Exception) {
        e.logRecord("")
        // A user id that can't be read is sent as 0.
        0L
    }
    /**
     * Blocks until the reply is read. It returns null only when compression fails; a failed
     * request, or a reply without a string at data.path, throws. params is changed in place.
     */
    fun uploadImage(actionUrl: String, file: File,params:HashMap<String,Any>,
                    maxWidth:Int = 256,maxHeight:Int = 256 ):String?{
        // With no listener, a compression failure shows only as the null result.
        val fileUrl = compressImage(file,maxWidth,maxHeight, null)

        return fileUrl?.let {
            // Any caller value under "filename" is replaced by the compressed file.
            params["filename"] = fileUrl
            val response = newCall2(actionUrl,params, null,false).execute()
            // The cache file is removed only after execute returns, so a request that throws
            // leaves it in place.
            if (fileUrl.exists()){
                fileUrl.delete()
            }
            // The body must be JSON whose "data" object holds a string "path"; anything else
            // throws.
            val json = JSONObject(response.body()!!.string())
            (json["data"] as JSONObject)["path"] as String
        }
    }


    fun uploadImageAsync(actionUrl: String, file: File,params:HashMap<String,Any>, maxWidth:Int = 256,maxHeight:Int = 256,
                  listener:UploadListener?=null, IsusigProgress:Boolean = true){
        // If compression fails, the listener gets onFailure and no request is sent.
        val fileUrl = compressImage(file,maxWidth,maxHeight, listener)
        fileUrl?.let {
            params["filename"] = it
            // enqueue runs on OkHttp's dispatcher threads, so every listener call, progress
            // included, arrives off the calling thread.
            newCall2(actionUrl,params, listener,IsusigProgress).enqueue(UploadCallback(listener,it))
        }
    }

    /**
     * @param actionUrl 请求地址
     * @param params 参数
     * @param listener 上传监听
     */
    fun newCall2(actionUrl:String,params:Map<String,Any>, listener: UploadListener?,IsusigProgress:Boolean): Call {
        // The endpoint and actionUrl are joined with "//" between them.
        val requestUrl = ApiService.endpoint + "//" + actionUrl
        val multipartBuilder = MultipartBody.Builder()
        //表明是表单类型
        multipartBuilder.setType(MultipartBody.FORM)
        // Fixed fields go in first; putAll then overwrites any same key from params while keeping
        // its first position, so params can replace, e.g., the token.
        val extraParams = linkedMapOf<String, Any>(
                "version" to VERSION,
                "platform" to PLATFORM,
                "methodName" to METHOD_NAME,
                "token" to token,
                "user_id" to userId)
        //添加额外的参数
        extraParams.putAll(params)
        "params====${extraParams.filterKeys { it != "token" }}".printLog()
        // Parts are added in map insertion order: fixed fields first, then new keys from params.
        for (entry in extraParams.entries) {
            val value = entry.value
            if (value is File) {
                // The progress body reports each chunk written to the listener; the plain body has
                // no content type.
                val body = if (IsusigProgress) {
                    createRequestBody(MEDIA_OBJECT_STREAM!!, value, listener )
                } else {
                    RequestBody.create(null, value)
                }
                // The part's filename is the file's own name, which for uploads is the hashed
                // cache name.
                multipartBuilder.addFormDataPart(entry.key, value.name,body )
            } else {
                // Non-file values are sent as toString(), e.g. a user id of 0L becomes "0".
                multipartBuilder.addFormDataPart(entry.key, entry.value.toString())
            }

        }
        val requestBody = multipartBuilder.build()

        val request = Request.Builder().url(requestUrl).post(requestBody).build()
        // A separate client is built per call only to carry the write timeout.
        val newCall = mOkHttpClient.newBuilder().writeTimeout(TIMEOUT_SECONDS,TimeUnit.SECONDS).build().newCall(request)
        return newCall
    }

    fun createRequestBody( contentType: MediaType,  file: File,  listener: UploadListener?):RequestBody{
        return FileRequestBody(contentType,file, listener)
    }
    /**
     * The cache name comes from file.hashCode(), which java.io.File derives from its path, so
     * compressing the same path again overwrites the same cache file.
     */
    fun compressImage(file: File,maxWidth:Int, maxHeight:Int,listener: UploadListener?):File?{

        return  try {
            File(AppHolder.getContext().externalCacheDir,file.hashCode().toString()).apply {
                BitmapUtils.compressImage(file,maxWidth,maxHeight,this)
            }
        } catch (e: Exception) {
            // Any exception while compressing is reported with a fixed message and gives null.
            listener?.onFailure("压缩图片失败")
            null
        }
    }



    /**
     * uploadImageAsync with a Callback; set bits of the mask leave out maxWidth (8) and maxHeight
     * (16), which become 256, the callback (32) and the progress flag (64), which becomes true.
     */
    @JvmStatic
    @JvmName("upload\$default")
    @Suppress("UNUSED_PARAMETER")
    fun uploadDefault(uploader: FileUploader, actionUrl: String, file: File, params: HashMap<String, Any>, maxWidth: Int, maxHeight: Int,
                      callback: Callback?, isusigProgress: Boolean, mask: Int, marker: Any?) {
        uploader.uploadImageAsync(actionUrl, file, params, if (mask and 8 != 0) 256 else maxWidth, if (mask and 16 != 0) 256 else maxHeight,
                if (mask and 32 != 0) null else callback, if (mask and 64 != 0) true else isusigProgress)
    }

    /**
     * An upload listener that hears of a failure as onError.
     */
    abstract class Callback : UploadListener {
        abstract fun onError(error: String)

        override fun onFailure(msg: String) = onError(msg)
    }

    /**
     * onProgress receives running byte totals, onSuccess the server's data.path, and onFailure a
     * message text (the compression message or an exception string).
     */
    interface  UploadListener {
        /**
         * 上传进度
         */
        fun onProgress(current: Long, total: Long)

        /**
         * 成功
         */
        fun onSuccess(path:String)

        /**
         * 失败
         */
        fun onFailure(msg:String)
    }
}
