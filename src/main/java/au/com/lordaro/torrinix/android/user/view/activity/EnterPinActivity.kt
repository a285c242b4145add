/*
 * Runs a four-digit PIN entry screen with optional biometric login. It acts as a thin view: each
 * keypad press, link tap, dialog button, bus event and biometric result is forwarded to an
 * injected PinEntryPresenter, and the presenter drives the screen back through the SecurityView
 * methods. onCreate inflates the binding and builds the biometric prompt. onResume registers on
 * the application bus, attaches this view and wires the keypad, and onPause undoes those steps and
 * destroys the presenter. Subclasses reuse the screen by overriding inject, playSuccessAnimation
 * and shouldCheckSession.
 */
package au.com.lordaro.torrinix.android.user.view.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.binding.ActivityPinBinding
import au.com.lordaro.torrinix.android.dashboard.task.DashboardSyncRxWorker
import au.com.lordaro.torrinix.android.injection.user.PinActivityInjector
import au.com.lordaro.torrinix.android.injection.user.PinPresenterFactory
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.pin.PinEntryPresenter
import au.com.lordaro.torrinix.android.security.SecurityView
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.view.Keypad
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.view.login.LogInActivity
import com.squareup.otto.Subscribe

open class EnterPinActivity : BaseActivity(), SecurityView {

    /**
     * Assigned by injectEnterPin or injectChangePin inside inject(). Because it is lateinit, any
     * listener that fires before injection throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: PinEntryPresenter
    /**
     * Holds pinIndicator1 to pinIndicator4 in that order. showPinProgress indexes 0..3, so the
     * array must have at least four entries.
     */
    lateinit var imgPinIndicatorViewList: Array<ImageView>

    /**
     * Read through a safe call in vibrate(), so vibration is skipped while this is null.
     */
    private var vibrator: Vibrator? = null

    // Fingerprint authentication
    private lateinit var biometricPrompt: BiometricPrompt

    /**
     * Public so that subclasses such as ChangePinActivity can reach their own views. It is set in
     * onCreate, so any access before that throws.
     */
    lateinit var binding: ActivityPinBinding


    /***********************************
     * Lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be created first, because the indicator array, the listeners and every later view
        // callback go through the binding.
        binding = ActivityPinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        imgPinIndicatorViewList = arrayOf(binding.pinIndicator1, binding.pinIndicator2,
                binding.pinIndicator3, binding.pinIndicator4)

        binding.txtForgottenPin.setOnClickListener { presenter.onClickForgottenPin() }

        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // The callbacks run on the main executor, so presenter calls made from them happen on the
        // UI thread. In this class, authentication starts only from showBiometricPrompt.
        biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this),
                object : BiometricPrompt.AuthenticationCallback() {

                    // The filtered string must stay identical to the negative button text set in
                    // showBiometricPrompt, or tapping that button reaches the presenter as an
                    // error.
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        // Pressing the negative button reports its text as the error
                        if (errString != "Use pin instead") {
                            presenter.onBiometricError(errString)
                        }
                    }

                    // Reports a biometric that was read but not recognised. This path is separate
                    // from onAuthenticationError.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        presenter.onBiometricFailed()
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        presenter.onBiometricSucceeded()
                    }
                })
    }

    /**
     * Teardown mirrors onResume: bus events stop first, then the keypad listener is removed, then
     * the presenter is destroyed. After this, keypad presses and logout events no longer reach the
     * destroyed presenter.
     */
    override fun onPause() {
        TorriNixApplication.bus.unregister(this)
        binding.keypad.clearListener()
        presenter.destroy()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registration and attachView repeat on every resume because onPause reverses them. The
        // keypad listener is created again for the same reason.
        TorriNixApplication.bus.register(this)
        presenter.attachView(this)

        // Each key maps to exactly one presenter call, and the activity itself stores no digits.
        binding.keypad.setOnClickListener(object : Keypad.KeypadListener {
            override fun onKey2(character: String) {
                presenter.onDigitEntered(character)
            }

            override fun onDelete() {
                presenter.onDeletePressed()
            }

            override fun onExtra() {
                presenter.onExtraKey()
            }
        })
    }

    override fun inject() {
        // Builds a new injector with the base PinPresenterFactory each time it is called.
        // ChangePinActivity overrides this to use its own factory.
        PinActivityInjector
                .builder()
                .setApplicationComponent((application as TorriNixApplication).appComponent)
                .setModule(PinPresenterFactory())
                .build()
                .injectEnterPin(this)
    }

    /**
     * Delivered by the Otto bus only while the activity is registered, which is between onResume
     * and onPause. A null event is ignored.
     */
    @Subscribe
    fun userLoggedOut(logout: LoggedOutEvent?) {
        if (logout != null) {
            presenter.onUserLoggedOut()
        }
    }


    /**********************************
     * View
     */
    override val context: Context
        get() = this@EnterPinActivity


    override fun showPinProgress(progress: Int) {
        // Every indicator is redrawn on each call, so deletions also show. For example, progress 2
        // fills indicators 0 and 1 and empties 2 and 3. Progress 0 empties all four, and progress
        // 4 or more fills all four.
        for (i in 0..3) {
            val filled = i < progress
            imgPinIndicatorViewList[i].setImageResource(
                    if (filled) R.drawable.filled_green_circle else R.drawable.empty_green_circle)
        }
    }


    override fun setExtraKeyDrawable(resId: Int) {
        binding.keypad.setExtraDrawable(resId)
    }

    override fun showLabel(title: String) {
        binding.txtTitle.text = title
    }


    override fun setErrorText(error: String) {
        Log.d(javaClass.simpleName, "showError to $error")
        binding.txtError.text = error
    }


    override fun showForgotPinDialog() {
        Dialogs.createThemedBuilder(this)
                .setTitle(R.string.forgot_dialog_title)
                .setMessage(R.string.forgot_dialog_message)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes_reset_pin,
                        DialogInterface.OnClickListener { _, _ -> presenter.resetPin() })
                .show()
    }


    override fun showLoggedOutToast() {
        // runOnUiThread lets this be called from any thread.
        runOnUiThread { Toast.makeText(this@EnterPinActivity, R.string.auto_logged_out, Toast.LENGTH_LONG).show() }
    }


    open override fun playSuccessAnimation() {
        // Hides the main layout and fades the success image in from fully transparent.
        // ChangePinActivity replaces this with its own animation.
        binding.parentLayout.visibility = View.INVISIBLE
        binding.parentLayout.animate().alpha(0.0f)
        binding.successImage.visibility = View.VISIBLE
        binding.successImage.alpha = 0.0f
        binding.successImage.animate().alpha(1.0f)
    }


    override fun exitApp() {
        val intent = Intent(this@EnterPinActivity, CloseActivity::class.java)
        // CLEAR_TASK combined with NEW_TASK removes every activity in the task before
        // CloseActivity starts. CloseActivity then finishes itself, which leaves the task empty.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }


    override fun openLogIn() {
        // These flags clear the current task, so LogInActivity becomes its only activity and Back
        // cannot return to the PIN screen.
        startActivity(Intent(this, LogInActivity::class.java).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }


    override fun hideErrorText() {
        binding.txtError.visibility = View.GONE
    }


    override fun enableKeypad() {
        binding.keypad.enable()
    }


    override fun disableKeypad() {
        binding.keypad.disable()
    }


    override fun showErrorText() {
        binding.txtError.visibility = View.VISIBLE
    }


    override fun queueDashboardSync() {
        // Uses a fixed unique name with REPLACE, so a new request cancels any pending sync queued
        // under that name and only one remains.
        WorkManager.getInstance(this).enqueueUniqueWork(DashboardSyncRxWorker.tag, ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(DashboardSyncRxWorker::class.java).build())
    }


    override fun showReenterPinDialog() {
        // The shared listener does nothing; the dialog still closes through the normal button
        // dismissal.
        Dialogs.createThemedBuilder(this)
                .setTitle(R.string.user_reenter_pin_title)
                .setMessage(R.string.user_reenter_pin_message)
                .setPositiveButton(R.string.ok, DismissClickListener.INSTANCE)
                .show()
    }


    override fun vibrate() {
        // In the Vibrator pattern, values alternate between wait and on: wait 100 ms, buzz 50 ms,
        // pause 100 ms, buzz 50 ms, then a final 100 ms off. Index -1 means the pattern does not
        // repeat.
        vibrator?.vibrate(longArrayOf(100, 50, 100, 50, 100), -1)
    }


    override fun isErrorTextVisible(): Boolean {
        // The answer follows txtError's visibility, which showErrorText sets and hideErrorText
        // clears.
        return binding.txtError.visibility == View.VISIBLE
    }


    override fun showBiometricPrompt(friendlyName: String) {
        // With confirmation not required, a passive biometric completes without an extra tap.
        // Disallowing device credentials is why a negative button is set, and the result returns
        // through the callback built in onCreate.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("Log in to TorriNix")
                .setSubtitle("Log in using $friendlyName")
                .setNegativeButtonText("Use pin instead")
                .setConfirmationRequired(false)
                .setDeviceCredentialAllowed(false)

        biometricPrompt.authenticate(promptInfo.build())
    }


    override fun hideForgottenPinLink() {
        binding.txtForgottenPin.visibility = View.GONE
    }


    override fun showBiometricOfferDialog(methodName: String) {
        // The dialog cannot be cancelled, so it closes through one of its two buttons, and each
        // button reports a distinct presenter call.
        Dialogs.createThemedBuilder(this)
                .setCancelable(false)
                .setTitle(resources.getString(R.string.user_fingerprint_title, methodName))
                .setMessage(resources.getString(R.string.user_fingerprint_message, methodName))
                .setNegativeButton(R.string.not_now, DialogInterface.OnClickListener { _, _ -> presenter.onBiometricOfferDeclined() })
                .setPositiveButton(R.string.yes, DialogInterface.OnClickListener { _, _ -> presenter.onBiometricOfferAccepted() })
                .show()
    }


    override fun clearExtraKey() {
        binding.keypad.clearExtra()
    }


    override fun showBiometricTurnedOffDialog(methodName: String) {
        // The dialog's only listener calls presenter.disableBiometric.
        Dialogs.showAlertDialog(getString(R.string.fingerprint_force_disable_title),
                resources.getString(R.string.fingerprint_force_disable_message, methodName),
                this,
                false,
                DialogInterface.OnClickListener { dialog, which -> presenter.disableBiometric() }).show()
    }


    override fun closeActivity() {
        // overridePendingTransition must come after finish for this exit to use the given
        // animations instead of the default ones.
        super.finish()
        overridePendingTransition(R.anim.stay_activity, R.anim.fade_out_activity)
    }


    /**********************************
     * Other
     */
    override fun onBackPressed() {
        // super is not called, so Back does not close the screen on its own; the presenter decides
        // what happens.
        presenter.onBackPressed()
    }


    /**********************************
     * Misc
     */
    override fun shouldCheckSession(): Boolean {
        // ChangePinActivity overrides this to return true.
        return false
    }


    override fun onCancel() {
        // Unlike closeActivity, this finishes with the default transition.
        finish()
    }


    companion object {

        fun newIntent(activity: Activity): Intent {
            // Requires an Activity, while ChangePinActivity.newIntent accepts any Context.
            return Intent(activity, EnterPinActivity::class.java)
        }
    }

    /**
     * A stateless listener with an empty onClick, shared as a single INSTANCE by
     * showReenterPinDialog.
     */
    private class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {

        }

        companion object {

            internal val INSTANCE = DismissClickListener()
        }
    }
}
