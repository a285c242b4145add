/*
 * Reads a whole file into one buffer and returns it as Base64 with Android's DEFAULT flags, which
 * add line breaks. The stream is closed even when reading throws.
 */
package app.date

import android.util.Base64
import java.io.File
import java.io.FileInputStream
import java.io.IOException

object FileEncoder {

    @Throws(IOException::class)
    fun encodeFileToBase64(absoluteFilePath: String): String {
        val file = File(absoluteFilePath)
        FileInputStream(file).use { fis ->
            val bufferSize = fis.available()
            val buffer = ByteArray(bufferSize)
            fis.read(buffer)
            return Base64.encodeToString(buffer, Base64.DEFAULT)
        }
    }
}
