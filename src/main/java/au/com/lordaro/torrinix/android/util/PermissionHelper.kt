/*
 * Runs an action only once every listed runtime permission is granted. When a permission is
 * missing, runIfGranted and runIfGrantedFragment store the action as pending, then either show the
 * rationale dialog or request the permissions directly. The host must forward its permission
 * result to onRequestPermissionsResult. On a full grant, that method posts the pending action to
 * the main thread; otherwise it notifies the callback. Direct requests use hardRequestCode, so a
 * refusal reports onPermissionDenied. Requests made from the rationale's positive button use
 * requestCode, so a refusal reports onPermissionSoftDenied.
 */
package au.com.lordaro.torrinix.android.util

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * @param permissionList Requested permissions
 * @param rationale Optional title and message for the permission rationale dialog
 * @param callback Notified when permissions are denied
 */
class PermissionHelper(
    private val permissionList: List<String>,
    private val rationale: PermissionRationale? = null,
    callback: PermissionCallback
) {

  /**
   * onPermissionDenied comes from a refused direct request or the rationale's negative button;
   * onPermissionSoftDenied comes from a refusal after the rationale retry.
   */
  interface PermissionCallback {
    fun onPermissionDenied()
    fun onPermissionSoftDenied()
  }

  class PermissionRationale(
    val titleRes: Int = -1,
    val messageRes: Int = -1
  )

  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * onRequestPermissionsResult claims a result only when its code is one of these two values.
   */
  private val requestCode = 65500
  private val hardRequestCode = 65501

  private var denied = false
  /**
   * Set by each runIfGranted call that finds a permission missing, so a newer call replaces an
   * older waiting action.
   */
  private var pendingAction: Runnable? = null
  /**
   * Held weakly, so this helper does not keep the callback alive; once it is collected, every
   * notification is skipped.
   */
  private val callback = WeakReference(callback)

  /**
   * Requests permissions from Activity
   *
   * @param soft Whether the request follows the rationale dialog
   */
  private fun requestFromActivity(activity: Activity,
                                  soft: Boolean) {
    ActivityCompat.requestPermissions(activity,
        permissionList.toTypedArray(),
        if (soft) requestCode else hardRequestCode)
  }

  /**
   * Requests permissions from Fragment
   *
   * @param soft Whether the request follows the rationale dialog
   */
  private fun requestFromFragment(fragment: Fragment,
                                  soft: Boolean) {
    fragment.requestPermissions(
        permissionList.toTypedArray(),
        if (soft) requestCode else hardRequestCode)
  }

  private fun showRationaleDialog(activity: Activity,
                                  rationale: PermissionRationale) {
    Dialogs.createThemedBuilder(activity)
        .setTitle(rationale.titleRes)
        .setMessage(rationale.messageRes)
        .setNegativeButton(android.R.string.no) { dialog, _ ->
          denied = true
          // The user refuses here without any system request being made, so this counts as a hard
          // denial.
          callback.get()?.onPermissionDenied()
          dialog.dismiss()
        }
        .setPositiveButton(android.R.string.yes, RetryClickListener(activity))
        .create()
        .show()
  }

  private fun showRationaleDialogForFragment(fragment: Fragment,
                                             rationale: PermissionRationale) {
    // requireActivity throws if the fragment is not attached to an activity.
    val activity = fragment.requireActivity()

    Dialogs.createThemedBuilder(activity)
        .setTitle(rationale.titleRes)
        .setMessage(rationale.messageRes)
        .setNegativeButton(android.R.string.no) { dialog, _ ->
          denied = true
          callback.get()?.onPermissionDenied()
          dialog.dismiss()
        }
        .setPositiveButton(android.R.string.yes, RetryClickListener(fragment))
        .create()
        .show()
  }

  fun hasPermissions(activity: Activity): Boolean {
    return permissionList.all {
      ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }
  }

  /**
   * Checks result of permission response and runs the pending action if all permissions were granted
   *
   * @return Whether the request code belongs to this helper
   */
  fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray): Boolean {
    // Returning false lets the host pass results for other request codes to other handlers.
    if (requestCode != this.requestCode && requestCode != this.hardRequestCode)
      return false

    // An empty result array counts as a denial. For example, [GRANTED, DENIED] also takes the else
    // branch.
    if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
      // The action is posted rather than run, so it executes on the main looper after this result
      // handling returns.
      pendingAction?.let { mainHandler.post(it) }
    } else {
      if (requestCode == hardRequestCode) {
        callback.get()?.onPermissionDenied()
      } else {
        callback.get()?.onPermissionSoftDenied()
      }
    }

    return true
  }

  /**
   * If permissions were already granted then executes runnable
   */
  fun runIfGranted(activity: Activity, runnable: Runnable) {
    // With an empty permissionList, all() returns true and the action runs here, so
    // permissionList[0] below is only reached when the list has at least one entry.
    if (hasPermissions(activity)) runnable.run()
    else {
      pendingAction = runnable

      // Only the first permission decides whether the rationale dialog is shown.
      if (rationale != null && ActivityCompat.shouldShowRequestPermissionRationale(activity,
              permissionList[0])) {
        showRationaleDialog(activity, rationale)
      } else {
        requestFromActivity(activity, false)
      }
    }
  }

  /**
   * If permissions were already granted then executes runnable
   */
  fun runIfGrantedFragment(fragment: Fragment, activity: Activity,
                           runnable: Runnable) {
    // Permissions are checked against the activity, but the request goes through the fragment, so
    // the fragment's own permission result handler receives the result.
    if (hasPermissions(activity)) runnable.run()
    else {
      pendingAction = runnable

      if (rationale != null && ActivityCompat.shouldShowRequestPermissionRationale(activity,
              permissionList[0])) {
        showRationaleDialogForFragment(fragment, rationale)
      } else {
        requestFromFragment(fragment, false)
      }
    }
  }

  /**
   * Requests the permissions again from whichever target is still referenced.
   */
  private inner class RetryClickListener : DialogInterface.OnClickListener {
    /**
     * Each constructor sets only one of these references; the other stays empty, so its let block
     * in onClick is skipped.
     */
    private var fragmentRef: WeakReference<Fragment> = WeakReference(null)
    private var activityRef: WeakReference<Activity> = WeakReference(null)

    constructor(fragment: Fragment) {
      this.fragmentRef = WeakReference(fragment)
    }

    constructor(activity: Activity) {
      this.activityRef = WeakReference(activity)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
      dialog.dismiss()
      // If the target has been collected, nothing is requested and the pending action keeps
      // waiting.
      fragmentRef.get()?.let { requestFromFragment(it, true) }
      activityRef.get()?.let { requestFromActivity(it, true) }
    }
  }
}
