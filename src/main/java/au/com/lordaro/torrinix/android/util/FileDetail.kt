/*
 * Holds a file's Uri, name, type and size in kilobytes.
 */
package au.com.lordaro.torrinix.android.util

import android.net.Uri

data class FileDetail(
    val uri: Uri,
    val fileName: String,
    val fileType: FileType,
    val fileSizeKb: Long)
