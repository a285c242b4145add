/*
 * Base activity for the app's screens. Subclasses supply `inject()`, which `onCreate` calls, so
 * the lateinit repositories and tracker are only usable after that point. On each resume it
 * subscribes to the session stream, unless `shouldCheckSession` returns false, and opens
 * `EnterPinActivity` when an emitted session is expired. That subscription lives in a
 * `CompositeDisposable` that is cleared on pause, so every resume makes a new one. It also offers
 * fragment swapping into `main_frame`, a progress dialog whose cancel disposes supplied work, and
 * a restart that returns to `LogInActivity`.
 */
package au.com.lordaro.torrinix.android.view.common

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TransitionManager
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.playstore.dialog.PlaystoreRateAppDialogFragment
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.user.repository.SessionUseCase
import au.com.lordaro.torrinix.android.user.view.activity.EnterPinActivity
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.view.login.LogInActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseActivity : AppCompatActivity() {

  lateinit var mSessionRepository: SessionUseCase

  lateinit var analytics: AnalyticsTracker

  lateinit var mUserRepository: AuthRepository

  lateinit var activityLauncher: TransitionManager

  private var progressDialog: ProgressDialog? = null

  /**
   * Cleared rather than disposed in `onPause`, so the same container can accept the new
   * subscription added on the next `onResume`.
   */
  private val disposables = CompositeDisposable()

  open fun shouldCheckSession(): Boolean = true

  abstract fun inject()

  val baseActivity: BaseActivity
    get() = this

  val torriNixApp: TorriNixApplication
    get() = application as TorriNixApplication

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs right after `super.onCreate`; the lateinit fields above stay unset until the subclass's
    // `inject` assigns them.
    inject()
  }

  override fun onPause() {
    super.onPause()
    disposables.clear()
  }

  override fun onResume() {
    super.onResume()

    val currentTime = System.currentTimeMillis()
    // A subclass returning false from `shouldCheckSession` gets no session subscription for that
    // resume.
    if (shouldCheckSession()) checkSessionExpiry(currentTime)
  }

  override fun onUserInteraction() {
    super.onUserInteraction()
    mSessionRepository.startSessionCheck()
  }

  private fun checkSessionExpiry(currentTime: Long) {
    disposables.add(mSessionRepository.watchSession()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // Non-expired emissions are ignored. An error goes to `recordException` and ends the
          // stream, so watching stops until the next resume.
          if (it.isExpired) {
            analytics.logMessage("Session expired")
            val intent = EnterPinActivity.newIntent(this@BaseActivity)
            analytics.logMessage("Show login pin with activity animation")
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this@BaseActivity)
            ContextCompat.startActivity(this@BaseActivity, intent, options.toBundle())
          }
        }, {
          analytics.recordException(it)
        }))
  }

  fun showFragment(fragment: Fragment, addToBackstack: Boolean) {
    supportFragmentManager.beginTransaction().apply {
      // Replaces whatever fragment sits in `main_frame`; with `addToBackstack` true, Back brings
      // the previous one back.
      replace(R.id.main_frame, fragment)
      if (addToBackstack) {
        addToBackStack(null)
      }
      commit()
    }
  }

  fun signOut() {
    // Only resets the default night mode from the repository value; nothing here clears the
    // session or finishes the activity.
    AppCompatDelegate.setDefaultNightMode(mUserRepository.getNightMode())
  }

  protected fun handleUserLoggedOut(event: LoggedOutEvent?) {
    // A null event returns before either the toast or the restart.
    event ?: return
    runOnUiThread {
      Toast.makeText(this@BaseActivity, R.string.auto_logged_out,
          Toast.LENGTH_LONG).show()
    }
    // Called on the caller's thread, while only the toast is posted to the UI thread.
    restartActivity()
  }

  fun showProgressDialog(messageId: Int, vararg disposable: Disposable) {
    // Each call overwrites the stored reference, so `hideProgressDialog` reaches only the most
    // recent dialog.
    progressDialog = Dialogs.createProgressDialog(getString(messageId), this)
    // Cancelable only when at least one disposable was passed. For example,
    // `showProgressDialog(id)` alone gives a dialog Back cannot close, while
    // `showProgressDialog(id, d)` lets Back cancel it and dispose `d`.
    progressDialog?.setCancelable(disposable.isNotEmpty())
    progressDialog?.setOnCancelListener(DisposeOnCancelListener(disposable))
    progressDialog?.show()
  }

  override fun finish() {
    super.finish()
    // Every `finish` through this override also applies the launcher's back transition.
    activityLauncher.applyBackTransition(this)
  }

  override fun finishAffinity() {
    super.finishAffinity()
    activityLauncher.applyBackTransitionByClass(this)
  }

  fun hideProgressDialog() {
    progressDialog?.let {
      if (it.isShowing) it.dismiss()
    }
  }

  override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
    return when (keyCode) {
      // Key-up for either volume key reports unhandled without passing to the superclass; every
      // other key goes to `super.onKeyUp`.
      KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> false
      else -> super.onKeyUp(keyCode, event)
    }
  }

  fun restartActivity() {
    Intent(this@BaseActivity, LogInActivity::class.java).apply {
      // If `LogInActivity` is already in the task, the activities above it are cleared.
      addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      startActivity(this)
      // Calls the superclass `finish` directly, so the `applyBackTransition` in this class's
      // override is skipped and the fade below is used instead.
      super@BaseActivity.finish()
      overridePendingTransition(R.anim.fade_in_activity, R.anim.stay_activity)
    }
  }

  fun promptPlaystoreRatingDialog() {
    with(PlaystoreRateAppDialogFragment()) {
      show(supportFragmentManager, "playstore")
    }
  }
}
