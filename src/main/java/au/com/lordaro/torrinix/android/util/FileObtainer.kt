/*
 * Declares how screens open a gallery, camera, custom image picker or document picker from an
 * activity or fragment, and how the pick comes back. The host forwards onActivityResult here, and
 * outcomes reach the Callback given to setCallback.
 */
package au.com.lordaro.torrinix.android.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import java.io.IOException

interface FileObtainer {

  fun openDocumentPickerFragment(fragment: Fragment, titleResId: Int)
  fun openDocumentPicker(activity: Activity, titleResId: Int)

  /** Opens the image picker provided by the app navigator */
  @Throws(IOException::class)
  fun openCustomImagePicker(activity: Activity)

  @Throws(IOException::class)
  fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
    context: Context
  ): Boolean

  fun openGalleryFragment(fragment: Fragment, titleResId: Int)

  @Throws(IOException::class)
  fun openCameraFragment(fragment: Fragment)

  fun openGallery(activity: Activity, titleResId: Int)

  @Throws(IOException::class)
  fun openCamera(activity: Activity)

  fun setCallback(callback: Callback?)

  /**
   * Receives the start of fetching, success with a local path, and failure of a pick.
   */
  interface Callback {
    fun onDocumentFailed(throwable: Throwable)
    fun onFetchingDocument()
    fun onDocumentObtained(path: String)
    fun onImageObtained(path: String)
  }
}
