package unnamed

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.Okio
import unnamed.FileUploader.UploadListener

class FileRequestBody(private val mediaType: MediaType,
                      private val file:File,private val listener: UploadListener?):RequestBody(){
    override fun contentType(): MediaType? {
        return mediaType
    }

    /**
     * The file is copied in reads of up to 2048 bytes, and the running total is reported against
     * file.length(). For example, a 5000-byte file reports 2048, 4096, 5000. Errors are logged
     * and rethrown, so the upload fails; the file is closed either way.
     */
    override fun writeTo(sink: BufferedSink) {
        val file = Okio.source(file)
        try {
            val buffer = Buffer()
            var current = 0L
            val length = contentLength()
            val readSize = 2048L
            do {
                val read = file.read(buffer, readSize)
                if (read == -1L) {
                    break
                } else {
                    sink.write(buffer, read)
                    current += read
                    "current------>$current".logRecord()
                    listener?.onProgress(current, length)
                }
            } while (true)
        } catch (e: Exception) {
            e.logRecord("")
            throw e
        } finally {
            file.close()
        }

    }
    override fun contentLength(): Long {
        return  file.length()
    }
}
