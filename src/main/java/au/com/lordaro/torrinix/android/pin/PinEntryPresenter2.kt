/*
 * Runs first-time quick-access PIN setup. Digits fill a first PIN up to four, then a confirming
 * second PIN, each held in a BehaviorSubject seeded with an empty string. combineLatest merges
 * both subjects into pairs that two subscribers read: one drives the prompt label and the match
 * check, the other the progress display. When both entries reach four digits and match, the PIN is
 * saved, the keypad is disabled, and after a pause the user is offered biometrics or the activity
 * closes. A mismatch or a save error clears both entries to start again, and back, biometric and
 * several other callbacks are empty, so those events do nothing here.
 */
package au.com.lordaro.torrinix.android.pin

import android.util.Log
import androidx.core.util.Pair
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.biometric.BiometricHelper
import au.com.lordaro.torrinix.android.biometric.getFriendlyName
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.security.SecurityView
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class PinEntryPresenter2(userRepository: AuthRepository, uiScheduler: Scheduler, analytics: AnalyticsTracker) : PinEntryPresenter(userRepository, uiScheduler, analytics) {

    /**
     * Seeded with "" so value is never null before the first digit, which the !! reads in the
     * input handlers depend on.
     */
    private val firstPin = BehaviorSubject.createDefault("")
    private val secondPin = BehaviorSubject.createDefault("")

    /**
     * Back presses are ignored while setting up a PIN.
     */
    override fun onBackPressed() {}

    override fun onBiometricSucceeded() {
        // nothing
    }

    override fun onBiometricFailed() {
        // nothing
    }

    override fun attachView(view: SecurityView) {
        super.attachView(view)

        // A remembered user is shown the re-enter dialog first; the keypad is enabled either way.
        if (userRepository.isRemembered()) {
            view.showReenterPinDialog()
        }
        view.enableKeypad()
        // Both observers subscribe to subjects that replay their current values, so the initial
        // label and progress appear immediately.
        observePinLength()
        observePinChanges()
        view.hideForgottenPinLink()
    }


    private fun observePinChanges() {
        trackDisposable(
            pinPairs()
                .observeOn(uiScheduler)
                .subscribe(Consumer {
                    // Emissions that arrive after the view detaches are skipped.
                    if (!hasView()) {
                        return@Consumer
                    }
                    hideErrorTextIfVisible()

                    val firstPin = it.first
                    val secondPin = it.second

                    if (firstPin!!.length < 4) {
                        view?.showLabel("Please setup a 4 digit quick access PIN")

                    } else {
                        view?.showLabel("Please confirm your PIN")
                    }

                    // The check fires only once both entries are exactly four long;
                    // ("1234","1235") posts the mismatch error and resets, while ("1234","1234")
                    // saves.
                    if (firstPin.length == 4 && secondPin!!.length == 4) {
                        if (firstPin == secondPin) {
                            savePin(firstPin)
                        } else {
                            errorSubject.onNext("PINs don't match, try again")
                            resetView()
                        }
                    }
                }))
    }

    private fun observePinLength() {
        addDisposable(
            pinPairs()
                .observeOn(uiScheduler)
                .subscribe({
                    if (!hasView()) {
                        return@subscribe
                    }
                    val firstPin = it.first
                    val secondPin = it.second
                    if (firstPin!!.length < 4) {
                        // The progress tracks the PIN currently being typed. Example: first "1234",
                        // second "12" gives 2.
                        view?.showPinProgress(firstPin.length)
                    } else {
                        view?.showPinProgress(secondPin!!.length)
                    }
                }))
    }

    /**
     * combineLatest emits once both subjects hold a value; because both are seeded, each
     * subscriber gets ("", "") at once, and every later digit or delete yields a new pair.
     */
    private fun pinPairs(): Observable<Pair<String, String>> {
        return Observable.combineLatest(
            firstPin,
            secondPin,
            PinPairCombiner())
    }

    override fun onDeletePressed() {
        if (!hasView()) {
            return
        }

        val firstPin = firstPin.value!!
        val secondPin = secondPin.value!!

        // Delete only trims an entry that has one to three digits, the first PIN before the
        // second. Once the first PIN has four digits it is locked: with first "1234" and second
        // "", delete does nothing, and with second "56" it becomes "5".
        when {
            firstPin.isNotEmpty() && firstPin.length < 4 -> {
                val newPin = firstPin.substring(0, firstPin.length - 1)
                this.firstPin.onNext(newPin)
            }
            secondPin.isNotEmpty() && secondPin.length < 4 -> {
                val newPin = secondPin.substring(0, secondPin.length - 1)
                this.secondPin.onNext(newPin)
            }
        }
    }

    override fun onDigitEntered(character: String) {
        if (!hasView()) {
            return
        }

        val firstPin = firstPin.value!!
        val secondPin = secondPin.value!!

        // Digits go to the first PIN until it has four, then to the second; the match check in
        // observePinChanges acts as soon as the second reaches four.
        when {
            firstPin.length < 4 -> {
                val newPin = firstPin + character
                this.firstPin.onNext(newPin)
            }
            else -> {
                val newPin = secondPin + character
                this.secondPin.onNext(newPin)

            }
        }
    }

    /**
     * Biometric errors are ignored during setup.
     */
    override fun onBiometricError(error: CharSequence) {

    }

    override fun onClickForgottenPin() {
        view?.showForgotPinDialog()
    }

    private fun savePin(pin: String) {
        // Order: store, run showSuccessAndQueueDashboardSync, wait 700 ms, then continue. delay
        // emits off the UI thread, hence the second observeOn.
        userRepository.savePin(pin)
            .observeOn(uiScheduler)
            .doOnComplete { showSuccessAndQueueDashboardSync() }
            .delay(700, TimeUnit.MILLISECONDS)
            .observeOn(uiScheduler)
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                    if (!hasView()) {
                        return
                    }

                    // The keypad is disabled as soon as the save starts, before it completes.
                    hideErrorAndDisableKeypad()
                    addDisposable(d)
                }

                override fun onComplete() {
                    view?.let {
                        // With biometrics available, the offer dialog names the auth type;
                        // otherwise the activity closes.
                        if (BiometricHelper.canUseBiometrics(it.context)) {
                            it.showBiometricOfferDialog(BiometricHelper.getAuthType(it.context).getFriendlyName())
                        } else {
                            it.closeActivity()
                        }
                    }
                }

                // A failed save logs a friendly message, clears both entries through resetView so
                // the user starts over, and records the exception.
                override fun onError(e: Throwable) {
                    if (!hasView()) {
                        return
                    }

                    val errorMessage = e.toFriendlyMessage()
                    Log.e(javaClass.simpleName, errorMessage, e)
                    resetView()
                    analytics.recordException(e)
                }
            })
    }

    override fun resetView() {
        super.resetView()
        // Clearing both subjects makes each observer receive ("", ""), which restores the setup
        // label and zero progress.
        firstPin.onNext("")
        secondPin.onNext("")
    }

    /**
     * The extra key, logout and reset-PIN callbacks do nothing in this setup flow.
     */
    override fun onExtraKey() {}

    override fun onUserLoggedOut() {
    }

    override fun resetPin() {}

    /**
     * Uses the androidx Pair, whose first and second values the subscribers read through !!.
     */
    class PinPairCombiner : BiFunction<String, String, Pair<String, String>> {
        override fun apply(pFirstPin: String, pSecondPin: String): Pair<String, String> =
            Pair.create(pFirstPin, pSecondPin)
    }
}
