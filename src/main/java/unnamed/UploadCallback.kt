/*
 * Turns OkHttp's reply into UploadListener calls: any response deletes the temporary file and then
 * yields onSuccess with data.path, and a transport error yields onFailure with the exception's
 * text.
 */
package unnamed

import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import unnamed.FileUploader.UploadListener

class UploadCallback(private val listener: UploadListener?, private val file: File):Callback {
    override fun onResponse(call: Call, response: Response) {
        // The file is deleted before parsing, so a refused upload removes it too; on a transport
        // failure it stays.
        if (file.exists()){
            file.delete()
        }
        // A reply without data.path (a refused upload, an error page) is the listener's failure.
        val path = try {
            val json = JSONObject(response.body()!!.string())
            (json["data"] as JSONObject)["path"] as String
        } catch (e: Exception) {
            listener?.onFailure(e.toString())
            return
        }
        listener?.onSuccess(path)
        response.body()!!.close()
    }

    override fun onFailure(call: Call, e: IOException) {
        listener?.onFailure(e.toString())
    }
}
