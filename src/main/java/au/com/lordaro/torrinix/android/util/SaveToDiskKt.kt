/*
 * Extends a download Single so that it writes the response body to storage and then emits the
 * saved file's path. A false result from FileStorage.save, or an IOException, becomes an error
 * instead.
 */
package au.com.lordaro.torrinix.android.util

import app.error.AppException
import app.storage.FileStorage
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import okhttp3.ResponseBody

/**
 * The emitted value joins path and fileName with nothing between them, so path must end in a
 * separator: /files/ and a.pdf give /files/a.pdf.
 */
fun Single<ResponseBody>.saveToDisk(path: String, fileName: String): Single<String> {
    return flatMapCompletable { body ->
        try {
            val successful = FileStorage.save(body, path, fileName)
            if (successful) Completable.complete() else Completable.error(AppException("Failed to save the pay slip in PaymentSummary"))
        } catch (ioException: IOException) {
            Completable.error(ioException)
        }
    }.toSingleDefault(path + fileName)
}
