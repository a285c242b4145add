package app.storage

import okhttp3.ResponseBody
import java.io.File
import java.io.IOException

/**
 * Writes downloaded bodies to files. saveToDisk joins path and fileName with no separator, so the
 * same join is used here.
 */
object FileStorage {

    /**
     * Creates the folder when missing, then streams the body into path + fileName, replacing any
     * file of that name. False when the folder cannot be created; read and write failures throw
     * IOException.
     */
    @Throws(IOException::class)
    fun save(body: ResponseBody, path: String, fileName: String): Boolean {
        val folder = File(path)
        if (!folder.isDirectory && !folder.mkdirs()) {
            return false
        }
        body.byteStream().use { input ->
            File(path + fileName).outputStream().use { output ->
                input.copyTo(output)
            }
        }
        return true
    }
}
