/*
 * Drives the quick-access PIN screen. Typed digits build up in a BehaviorSubject, and two
 * subscriptions react to it: one draws the progress dots and the other submits the PIN once it
 * holds four characters. A PIN check and a biometric success follow the same path. On success the
 * success state is shown and, after 700 ms, the activity closes; errors go to errorSubject and
 * reset the view. attachView sets things up in a fixed order: label, biometric key, keypad,
 * observers, then the invalidated-key warning.
 */
package au.com.lordaro.torrinix.android.pin

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.biometric.BiometricHelper
import au.com.lordaro.torrinix.android.biometric.getFriendlyName
import au.com.lordaro.torrinix.android.biometric.getIconResource
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.security.SecurityView
import app.error.toFriendlyMessage
import io.reactivex.CompletableObserver
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class PinPresenter(
    userRepository: AuthRepository,
    uiScheduler: Scheduler,
    analytics: AnalyticsTracker
) : PinEntryPresenter(userRepository, uiScheduler, analytics) {

    /**
     * Holds the digits typed so far and starts empty. Because it is a BehaviorSubject, each
     * observer replays the current value when it subscribes, so the progress display starts at 0.
     */
    private val pinSubject = BehaviorSubject.createDefault("")


    override fun attachView(view: SecurityView) {
        super.attachView(view)
        view.showLabel("Please enter your quick access PIN")
        // The biometric label and icon are set before the keypad is enabled and the PIN observers
        // subscribe.
        setUpBiometricLogIn()
        view.enableKeypad()
        observePinLength()
        observePinCompletion()
        warnIfBiometricKeyInvalidated()
    }

    override fun disableBiometric() {
        // A failure is shown as a friendly message on errorSubject, and success needs no further
        // action.
        userRepository.disableBiometrics()
            .observeOn(uiScheduler)
            .subscribe({}, { errorSubject.onNext(it.toFriendlyMessage()) })
            .let { trackDisposable(it) }
    }

    override fun onBiometricSucceeded() {
        // Success runs as soon as the session is started. The 700 ms delay keeps that state on
        // screen before the activity closes.
        userRepository.startSession()
            .observeOn(uiScheduler)
            .doOnComplete {  showSuccessAndQueueDashboardSync() }
            .delay(700,TimeUnit.MILLISECONDS)
            .observeOn(uiScheduler)
            .subscribe(object : CompletableObserver {
                override fun onComplete() {
                    if (!hasView()) return
                    view?.closeActivity()
                }
                override fun onSubscribe(d: Disposable) {
                    // The view can detach during the 700 ms delay, so each callback checks hasView
                    // first. Here the error is hidden and the keypad is disabled before the
                    // session call runs.
                    if (!hasView()) return
                    hideErrorAndDisableKeypad()
                    addDisposable(d)
                }

                override fun onError(e: Throwable) {
                    if (!hasView()) return
                    // resetView also clears pinSubject through the override below, so the user
                    // starts over with no digits.
                    resetView()
                    errorSubject.onNext(e.toFriendlyMessage())
                }
            })
    }

    override fun onBiometricFailed() {
    }

    override fun onBiometricError(error: CharSequence) {
        // Strips leading and trailing characters up to and including space, and drops a message
        // that is blank afterwards. For example, " \n" becomes "" and is not reported.
        error.toString().trim { it <= ' ' }.let {
            if (it.isNotEmpty())
                errorSubject.onNext(it)
        }
    }

    override fun onBackPressed() {
        view?.exitApp()
    }

    override fun onClickForgottenPin() {
        view?.showForgotPinDialog()
    }

    override fun resetPin() {
        if (!hasView()) return
        // Once every user has been deleted, the log-in screen opens and then onCancel is called; a
        // failed delete only reports the error.
        userRepository.deleteAllUsers().observeOn(uiScheduler).subscribe(object : CompletableObserver {
            override fun onComplete() {
                view?.openLogIn()
                view?.onCancel()
            }
            override fun onSubscribe(d: Disposable) {
                trackDisposable(d)
            }
            override fun onError(e: Throwable) {
                errorSubject.onNext(e.toFriendlyMessage())
            }
        })
    }

    override fun onExtraKey() {
        view?.let {
            it.showBiometricPrompt(BiometricHelper.getAuthType(it.context).getFriendlyName())
        }
    }

    override fun onDeletePressed() {
        if (!hasView()) return
        // The !! is safe to rely on only because the subject was created with a default value. For
        // example, "123" becomes "12", and an empty PIN is left as it is.
        val current = pinSubject.value!!
        if (current.isNotEmpty()) {
            val trimmed = current.substring(0, current.length - 1)
            pinSubject.onNext(trimmed)
        }
    }

    override fun onDigitEntered(character: String) {
        if (!hasView()) return
        val current = pinSubject.value!!
        // Digits past the fourth are ignored, so "1234" followed by "5" stays "1234".
        if (current.length < 4) {
            pinSubject.onNext(current + character)
        }
    }

    override fun onUserLoggedOut() {
        view?.showLoggedOutToast()
        view?.openLogIn()
    }

    override fun resetView() {
        super.resetView()
        // Emitting "" makes the progress observer show 0, and the completion observer ignores it
        // because its length is not 4.
        pinSubject.onNext("")
    }

    private fun observePinCompletion() {
        pinSubject.observeOn(uiScheduler).subscribe { pin: String ->
            if (!hasView()) return@subscribe
            // Only an exact length of 4 triggers a check; shorter values just update the progress.
            if (pin.length == 4)
                submitPin(pin)
        }.let {
            addDisposable(it)
        }
    }

    private fun warnIfBiometricKeyInvalidated() {
        view?.let {
            // The warning is raised whenever the repository reports the biometric key as
            // invalidated, and it names the device's biometric type.
            if (userRepository.isBiometricKeyInvalidated()) {
                it.showBiometricTurnedOffDialog(BiometricHelper.getAuthType(it.context).getFriendlyName())
            }
        }
    }


    private fun observePinLength() {
        pinSubject.observeOn(uiScheduler).subscribe { pin: String ->
            if (!hasView()) return@subscribe
            view?.showPinProgress(pin.length)
        }.let {
            addDisposable(it)
        }
    }

    private fun setUpBiometricLogIn() {
        view?.run {
            // Falls back to PIN entry when biometric log in is off or biometrics cannot be used.
            // Otherwise it shows the biometric icon and name.
            val showPin = !userRepository.isBiometricsEnabled()
                    || !BiometricHelper.canUseBiometrics(context)
            if (showPin) {
                view?.clearExtraKey()
                return
            }
            val authType = BiometricHelper.getAuthType(context)
            val resource = authType.getIconResource()
            val message = authType.getFriendlyName()
            view?.setExtraKeyDrawable(resource!!)
            view?.showBiometricPrompt(message)
        }
    }

    private fun submitPin(pin: String) {
        // The success state is shown when checkPin completes, and onComplete runs 700 ms later.
        userRepository.checkPin(pin)
            .observeOn(uiScheduler)
            .doOnComplete {  showSuccessAndQueueDashboardSync() }
            .delay(700,TimeUnit.MILLISECONDS)
            .observeOn(uiScheduler)
            .subscribe(object : CompletableObserver {
                override fun onError(e: Throwable) {
                    if (!hasView()) return
                    errorSubject.onNext(e.toFriendlyMessage())
                    resetView()
                }

                // The keypad stays disabled until the check ends, either by closing or by
                // resetView after an error.
                override fun onSubscribe(d: Disposable) {
                    if (!hasView()) return
                    hideErrorAndDisableKeypad()
                    trackDisposable(d)

                }

                override fun onComplete() {
                    view?.let {
                        // Offer biometric sign-in instead of closing when it is available but not yet set up
                        if (!userRepository.isBiometricHintShown() && !userRepository.isBiometricsEnabled() && BiometricHelper.canUseBiometrics(it.context)) {
                            it.showBiometricOfferDialog(BiometricHelper.getAuthType(it.context).getFriendlyName())
                            return
                        }
                        // Closes the activity only when no biometric offer was shown.
                        it.closeActivity()
                    }
                }
            })
    }
}
