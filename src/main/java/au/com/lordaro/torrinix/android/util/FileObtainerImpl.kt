/*
 * Launches gallery, camera, custom picker and document pickers with fixed request codes, and turns
 * their results into local files. onActivityResult routes each code to handleUri, which checks the
 * URI and size on the io scheduler and tells the callback fetching has started on the ui
 * scheduler. It then copies the content into folderPath, re-encoding images through FileHelper,
 * and reports the path or error on the ui scheduler. A camera capture goes to a FileProvider URI
 * kept in pendingCameraUri between openCamera and its result, so the same object must receive both
 * calls.
 */
package au.com.lordaro.torrinix.android.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.error.UriException
import au.com.lordaro.torrinix.android.getAuthority
import au.com.lordaro.torrinix.android.navigation.Navigator
import app.error.AppException
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

private const val GALLERY_REQUEST_CODE = 111
private const val CAMERA_REQUEST_CODE = 112
private const val OPEN_DOCUMENT = 114

class FileObtainerImpl(
  private val folderPath: String,
  private val ioScheduler: Scheduler,
  private val uiScheduler: Scheduler,
  private val maxFileSize: Long,
  private val analytics: AnalyticsTracker,
  private val appNavigator: Navigator,
  private var callback: FileObtainer.Callback? = null
) : FileObtainer {
  /**
   * Set by makeCameraIntent and consumed once by the camera result; it is null when no capture is
   * pending or when preparing one failed.
   */
  private var pendingCameraUri: Uri? = null

  fun getCallback(): FileObtainer.Callback? = callback

  @Throws(IOException::class)
  private fun createImageFile(context: Context): File {
    // Create an image file name
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val imageFileName = "JPEG_" + timeStamp + "_"
    val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    // createTempFile adds a random part between the prefix and suffix, so two captures in the same
    // second still get distinct files. With a null storageDir it uses the default temporary-file
    // directory.
    return File.createTempFile(
        imageFileName,  /* prefix */
        ".jpg",  /* suffix */
        storageDir /* directory */
    )
  }

  @Throws(IOException::class)
  private fun makeCameraIntent(context: Context): Intent? {
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    // Returns null when no app can handle image capture, in which case openCamera and
    // openCameraFragment start nothing.
    if (intent.resolveActivity(context.packageManager) != null) {
      try {
        val photo = createImageFile(context)
        pendingCameraUri = FileProvider.getUriForFile(context, getAuthority(), photo)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingCameraUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or 2)
      } catch (exception: Exception) {
        Log.e("ImageObtainer", "makeCameraIntent", exception)
        pendingCameraUri = null
        // Clears the pending URI so onActivityResult never reads a stale value, and rethrows any
        // failure as an IOException to match the declared contract.
        throw exception as? IOException ?: IOException(exception.message, exception)
      }
    } else {
      return null
    }

    return intent
  }

  @Throws(IOException::class)
  private fun makeAppNavigatorIntent(context: Context): Intent {
    return appNavigator.cameraIntent(context)
  }

  private fun makeGalleryIntent(): Intent {
    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    intent.type = "image/*"
    return intent
  }

  private fun makeDocumentIntent(): Intent {
    val intent = Intent()
    val mimeTypes = arrayOf(
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
        "application/msword", // .doc
        "application/vnd.ms-excel", // .xls
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xlsx
        "application/pdf" // .pdf
    )
    // On KitKat and newer the filter goes in EXTRA_MIME_TYPES with a wildcard type. Older versions
    // get the types joined with "|" and the last bar trimmed, giving the form "a|b|c".
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      intent.type = "*/*"
      intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
    } else {
      var mimeTypesString = ""
      for (mimeType in mimeTypes.indices) {
        mimeTypesString += mimeTypes[mimeType] + "|"
      }
      mimeTypesString = mimeTypesString.substring(0, mimeTypesString.length - 1)
      intent.type = mimeTypesString
    }
    intent.action = Intent.ACTION_GET_CONTENT
    intent.addCategory(Intent.CATEGORY_OPENABLE)
    return intent
  }

  override fun openGallery(activity: Activity, titleResId: Int) {
    val intent = makeGalleryIntent()
    val title = activity.getString(titleResId)
    activity.startActivityForResult(Intent.createChooser(intent, title), GALLERY_REQUEST_CODE)
  }

  override fun setCallback(callback: FileObtainer.Callback?) {
    this.callback = callback
  }

  @Throws(IOException::class)
  override fun openCamera(activity: Activity) {
    val cameraIntent = makeCameraIntent(activity)
    cameraIntent?.let {
      activity.startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE)
    }
  }

  @Throws(IOException::class)
  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
    context: Context
  ): Boolean {
    // Returns true for the three request codes owned here, even when nothing was picked, and false
    // for any other so the caller can route it elsewhere. Only the camera result checks
    // resultCode.
    when (requestCode) {
      GALLERY_REQUEST_CODE -> data?.data?.let { handleUri(it, context) }
      CAMERA_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
        // A "path" extra comes from the custom image picker, which shares the camera request code;
        // that path goes straight to onImageObtained without copying.
        val path = data?.getStringExtra("path")
        if (path != null) {
          callback?.onImageObtained(path)
        } else {
          pendingCameraUri?.let {
            // Cleared before handling so a repeated result cannot process the same capture twice.
            pendingCameraUri = null
            handleUri(it, context)
          }
        }
      }
      OPEN_DOCUMENT -> data?.data?.let { handleUri(it, context) }
      else -> return false
    }
    return true
  }

  override fun openDocumentPickerFragment(fragment: Fragment, titleResId: Int) {
    val intent = makeDocumentIntent()
    val title = fragment.getString(titleResId)
    fragment.startActivityForResult(Intent.createChooser(intent, title), OPEN_DOCUMENT)
  }
  override fun openDocumentPicker(activity: Activity, titleResId: Int) {
    val intent = makeDocumentIntent()
    val title = activity.getString(titleResId)
    activity.startActivityForResult(Intent.createChooser(intent, title), OPEN_DOCUMENT)
  }

  @Throws(IOException::class)
  override fun openCustomImagePicker(activity: Activity) {
    val intent = makeAppNavigatorIntent(activity)
    activity.startActivityForResult(intent, CAMERA_REQUEST_CODE)
  }

  override fun openGalleryFragment(fragment: Fragment, titleResId: Int) {
    val intent = makeGalleryIntent()
    val title = fragment.getString(titleResId)
    fragment.startActivityForResult(Intent.createChooser(intent, title), GALLERY_REQUEST_CODE)
  }

  @Throws(IOException::class)
  override fun openCameraFragment(fragment: Fragment) {
    val cameraIntent = makeCameraIntent(fragment.requireActivity())
    cameraIntent?.let {
      fragment.startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE)
    }
  }

  /**
   * Subscribes at the end of the chain, so the work runs asynchronously and results arrive only
   * through the callback, not as a return value.
   */
  fun handleUri(imageUri: Uri, context: Context) {
    Single.just(imageUri)
        .subscribeOn(ioScheduler)
        .flatMap { uri ->
          val imageDetail = FileHelper.getFileDetail(context, uri)
          if (imageDetail == null) {
            Single.error(UriException("TorriNix does not have permission to access this file", uri))
          } else {
            // Images skip the size limit. For other files the kilobyte size is compared with
            // maxFileSize, so 12000 against a limit of 10000 fails with the size attached to the
            // UriException.
            if (!imageDetail.fileType.isImage()) {
              if (imageDetail.fileSizeKb > maxFileSize) {
                val exceedsLimitMessage = StringBuilder()
                    .append("The maximum size for an attachment is ")
                    .append(formatMegabytes(maxFileSize))
                    .append(". The selected file is ")
                    .append(formatMegabytes(imageDetail.fileSizeKb))
                    .toString()
                return@flatMap Single.error(UriException(exceedsLimitMessage, imageDetail.uri, imageDetail.fileSizeKb))
              }
            }
            Single.just(imageDetail)
          }
        }
        .observeOn(uiScheduler)
        .doOnSuccess { callback?.onFetchingDocument() }
        .observeOn(ioScheduler)
        .flatMap { imageDetail ->
          try {
            // Exceptions from either save are wrapped as AppException, so only the earlier checks
            // produce a UriException.
            Single.just(
                if (imageDetail.fileType.isImage()) saveImage(
                    imageDetail,
                    context
                ) else saveDocument(imageDetail, context)
            )
          } catch (exception: Exception) {
            Single.error(AppException("TorriNix does not have permission to access this file", exception))
          }
        }
        .observeOn(uiScheduler)
        .subscribe(object : ErrorReportingSingleResultObserver<String>("FileObtainerImpl", analytics) {

          override fun onError(throwable: Throwable) {
            // For a UriException, the URI path and its code are logged before the base observer
            // reports the error; the code is the file size when the limit was exceeded.
            if (throwable is UriException) {
              val uriPath = throwable.uri.path
              if (uriPath != null) {
                errorLogger?.logKeyValue("uri path", uriPath)
              }
              errorLogger?.logKeyValue("file size", throwable.code.toString())
            }
            super.onError(throwable)
            callback?.onDocumentFailed(throwable)
          }

          override fun onSuccess(path: String) {
            // Images also arrive here rather than through onImageObtained, which only the custom
            // picker path uses.
            callback?.onDocumentObtained(path)
          }
        })
  }

  /**
   * Copies the content URI's bytes unchanged into folderPath under the picked file's name,
   * replacing any existing file with that name.
   */
  @Throws(IOException::class)
  fun saveDocument(imageDetail: FileDetail, context: Context): String {
    val inputStream = context.contentResolver.openInputStream(imageDetail.uri)
        ?: throw IOException("Unable to open file at " + imageDetail.uri.path)

    val path = localPathFor(imageDetail.fileName)
    FileHelper.writeStream(path, inputStream)
    return path
  }

  @Throws(IOException::class)
  private fun localPathFor(fileName: String): String {
    // Keeps only the last path segment, so a provider name such as "a/b/report.pdf" becomes
    // "report.pdf". Names that reduce to empty, "." or ".." are rejected.
    val name = File(fileName).name
    if (name.isEmpty() || name == "." || name == "..") {
      throw IOException("Invalid file name")
    }
    // folderPath is joined with no separator added, so it must end with one for the file to land
    // inside that folder.
    return "$folderPath$name"
  }

  @Throws(IOException::class)
  fun saveImage(
    imageDetail: FileDetail,
    context: Context
  ): String {
    val inputStream = context.contentResolver.openInputStream(imageDetail.uri)
        ?: throw IOException("Unable to open file at " + imageDetail.uri.path)
    val imagePath = localPathFor(imageDetail.fileName)

    // Passes false for deleteIncomingFile; the result is the same path, overwritten with the
    // upright JPEG.
    return FileHelper.saveImageFromStream(inputStream, imagePath, false)
  }

  companion object {

    /**
     * Takes an existing image and encodes it as a smaller profile picture next to it
     */
    @Throws(IOException::class)
    fun saveProfilePicture(path: String): String {
      val image = BitmapFactory.decodeFile(path)
          ?: throw IOException("Unable to open image")

      val scaled = BitmapUtils.scaleToFit(image, 250, 250)
      val localFile = File(path)
      // Writes a new file beside the original, named with the current milliseconds, and leaves the
      // original untouched; a file that cannot be decoded throws IOException above.
      val newPath =
          localFile.parentFile.absolutePath + "/profile_picture" + System.currentTimeMillis() + ".jpg"
      val outputStream = FileOutputStream(File(newPath))
      try {
        scaled.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
      } finally {
        outputStream.close()
      }

      return newPath
    }
  }
}
