/*
 * Reads a picked file's name, type and size from a file or content URI, copies input streams into
 * local files, and re-saves images upright as JPEG. getFileDetail uses fileTypeOf to build a
 * FileDetail. saveImageFromStream first calls writeStream to save the raw bytes, then reads their
 * EXIF orientation, then overwrites the same path with a re-encoded bitmap.
 */
package au.com.lordaro.torrinix.android.util

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileHelper {

  fun deleteFile(path: String) {
    File(path).delete()
  }

  /**
   * Returns null for a null URI, a scheme other than file or content, an empty cursor, or any
   * exception during the query. Sizes use integer division by 1000, so 2,499 bytes gives 2.
   */
  fun getFileDetail(context: Context, uri: Uri?): FileDetail? {
    if (uri == null) {
      Log.e("FileHelper", "Uri provided is null")
      return null
    }

    // file uris are read straight from the file system
    if (ContentResolver.SCHEME_FILE == uri.scheme) {
      val file = File(uri.path)
      val fileName = file.name
      // Lower-casing first lets fileTypeOf match suffixes in any case, so "Scan.JPG" maps to JPG.
      val fileType = fileTypeOf(fileName.toLowerCase())
      val fileSizeKb = file.length() / 1000
      return FileDetail(uri, fileName, fileType, fileSizeKb)
    }

    if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
      // A null projection asks the provider for all columns, which include the display name and
      // size read below.
      val projection = null

      var cursor: Cursor? = null
      try {
        val fileDetail: FileDetail?
        cursor = context.contentResolver.query(
            uri,
            projection,
            null,
            null,
            null
        )

        if (cursor != null && cursor.moveToFirst()) {
          val fileNameColid: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
          val fileSizeColid: Int = cursor.getColumnIndex(OpenableColumns.SIZE)

          val fileName = cursor.getString(fileNameColid)
          val fileType = fileTypeOf(fileName.toLowerCase())
          val fileSizeKb = cursor.getLong(fileSizeColid) / 1000
          fileDetail = FileDetail(uri, fileName, fileType, fileSizeKb)
        } else {
          Log.e("FileHelper", "Cursor could not move to first position")
          fileDetail = null
        }
        return fileDetail
      } catch (e: Exception) {
        logThrowable(e, "FileHelper", "Something went wrong when trying to fetch file information via contentresolver")
      } finally {
        // Runs on the success, null and exception paths alike, so the cursor is closed before the
        // method returns.
        cursor?.close()
      }
    }
    return null
  }

  @Throws(IOException::class)
  fun saveImageFromStream(
    inputStream: InputStream,
    imagePath: String,
    deleteIncomingFile: Boolean
  ): String {
    // save the file we were handed to a local writeable file
    writeStream(imagePath, inputStream)

    // get the rotation for the image we saved in local storage
    val exifInterface = ExifInterface(imagePath)
    // Orientation is read from the file just written, so writeStream must come first; a file
    // without the tag counts as normal.
    val rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

    // decode a version that is oriented correctly for display
    val actualBitmap =
      BitmapUtils.decodeOrientedImage(imagePath, rotation, deleteIncomingFile)

    // overwrite the local file we created above
    val localFile = File(imagePath)
    val folder = File(localFile.parentFile.absolutePath)
    if (!folder.exists()) {
      if (!folder.mkdirs()) {
        throw IOException("Unable to make the directory to save to")
      }
    }

    val localFileStream = FileOutputStream(localFile)
    try {
      // The quality-70 JPEG replaces the raw copy at the same path, so the returned path is the
      // input path; a null bitmap throws here.
      actualBitmap!!.compress(Bitmap.CompressFormat.JPEG, 70, localFileStream)
    } finally {
      localFileStream.close()
    }

    return imagePath
  }

  /**
   * Creates missing parent folders, then copies in 1 KB chunks until read returns 0 or -1. Both
   * streams are closed afterwards, and the input one is closed even when closing the output
   * throws.
   */
  @Throws(IOException::class)
  fun writeStream(path: String, stream: InputStream) {
    val outputFile = File(path)
    val folder = File(outputFile.parentFile.absolutePath)
    if (!folder.exists()) {
      if (!folder.mkdirs()) {
        throw IOException("Unable to make the directory to save to")
      }
    }

    val output = FileOutputStream(outputFile)

    try {
      // Transfer bytes from the inputStream to the outputStream
      val buffer = ByteArray(1024)
      var bytesRead = stream.read(buffer)
      while (bytesRead > 0) {
        output.write(buffer, 0, bytesRead)
        bytesRead = stream.read(buffer)
      }
    } finally {
      try {
        output.close()
      } finally {
        stream.close()
      }
    }
  }

  /**
   * Expects a lower-cased name and checks only the suffix, so "report.docx" is DOC, while a name
   * with no dot or an unlisted suffix is UNKNOWN.
   */
  private fun fileTypeOf(fileName: String): FileType = when {
    fileName.endsWith(".png") -> FileType.PNG
    fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") -> FileType.JPG
    fileName.endsWith(".gif") -> FileType.GIF
    fileName.endsWith(".pdf") -> FileType.PDF
    fileName.endsWith(".doc") || fileName.endsWith(".docx") -> FileType.DOC
    fileName.endsWith(".xls") || fileName.endsWith(".xlsx") -> FileType.EXCEL
    else -> FileType.UNKNOWN
  }
}
