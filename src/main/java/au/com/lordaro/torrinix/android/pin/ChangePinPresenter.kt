package au.com.lordaro.torrinix.android.pin

import android.util.Log
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.auth.PinChangedEvent
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.security.SecurityView
import au.com.lordaro.torrinix.android.util.ErrorReportingCompletableObserver
import au.com.lordaro.torrinix.android.util.logThrowable
import app.error.toFriendlyMessage
import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Three steps: verify the current PIN, enter a new PIN, then confirm it. Each step keeps its
 * digits in its own subject.
 */
class ChangePinPresenter(userRepository: AuthRepository,
                         uiScheduler: Scheduler,
                         analytics: AnalyticsTracker)
    : PinEntryPresenter(userRepository, uiScheduler, analytics) {

    /**
     * All subjects start with a value, so combineLatest emits as soon as it is subscribed and the
     * `value!!` reads never see null.
     */
    private val pin1Subject = BehaviorSubject.createDefault("")
    private val pin2Subject = BehaviorSubject.createDefault("")
    private val pin3Subject = BehaviorSubject.createDefault("")
    private val stateSubject = BehaviorSubject.createDefault(State.ENTER_CURRENT_PIN)

    override fun onBiometricSucceeded() {
        // Do nothing
    }

    override fun onBiometricFailed() {
        // Do nothing
    }

    override fun onBiometricError(error: CharSequence) {
        // Do nothing
    }

    /**
     * Runs on every digit or state change. A step advances only once its PIN reaches 4 digits.
     */
    private fun handleStateChange() {
        val observer = pinChanges()
            .observeOn(uiScheduler)
            .subscribe({ (_, _, _, currentState) ->

                hideErrorTextIfVisible()

                val selectedPin = pinSubjectFor(currentState)
                val pinString = selectedPin.value!!

                when (currentState) {

                    State.ENTER_CURRENT_PIN -> {
                        view?.showLabel("Please enter your current PIN")
                        if (pinString.length == 4) {
                            // The current PIN is checked against the stored one. Failure clears
                            // this step and shows an error. Success moves to the new-PIN step.
                            userRepository.checkPin(pinString)
                                .observeOn(uiScheduler)
                                .subscribe(object : ErrorReportingCompletableObserver("ChangePinPresenterImpl", analytics) {
                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                        selectedPin.onNext("")
                                        errorSubject.onNext("Incorrect PIN, try again")
                                    }

                                    override fun onComplete() {
                                        super.onComplete()
                                        stateSubject.onNext(State.ENTER_NEW_PIN)

                                    }
                                })
                        }
                    }

                    State.ENTER_NEW_PIN -> {
                        view?.showLabel("Please create a new 4 digit PIN")
                        if (pinString.length == 4) {
                            stateSubject.onNext(State.CONFIRM_NEW_PIN)
                        }
                    }

                    State.CONFIRM_NEW_PIN -> {

                        view?.showLabel("Please confirm your PIN")
                        if (pinString.length == 4) {
                            // pin2 holds the PIN from the previous step. For example, "1234"
                            // confirmed as "1243" shows the mismatch error and returns to the
                            // new-PIN step.
                            if (pin2Subject.value == pinString) {
                                submitPin(pinString)

                            } else {
                                errorSubject.onNext("PINs don't match, try again")
                                resetView()
                            }
                        }
                    }
                }
            }, { logThrowable(it, "ChangePinPresenterImpl", analytics = analytics) })
        addDisposable(observer)
    }

    private fun pinSubjectFor(state: State): BehaviorSubject<String> {
        return when (state) {
            State.ENTER_CURRENT_PIN -> pin1Subject
            State.ENTER_NEW_PIN -> pin2Subject
            State.CONFIRM_NEW_PIN -> pin3Subject
        }
    }

    /**
     * The progress tracks the digit count of the active step. Two digits typed while confirming
     * give showPinProgress(2).
     */
    private fun observePinLength() {
        val observer = pinChanges()
            .observeOn(uiScheduler)
            .subscribe({ (_, _, _, currentState) ->
                val selectedPin = pinSubjectFor(currentState)
                val selectedPinLength = selectedPin.value!!.length

                view?.showPinProgress(selectedPinLength)
            }, { logThrowable(it, "ChangePinPresenterImpl", analytics = analytics) })
        addDisposable(observer)
    }

    /**
     * Emits an event whenever the current pin state changes, or the digits change.
     */
    private fun pinChanges(): Observable<PinChange> {

        // The state subject is combined in, so a state change alone re-emits. This redraws the
        // label for the new step.
        return Observable.combineLatest(pin1Subject, pin2Subject, pin3Subject, stateSubject,
            PinChangeCombiner()
        )
    }


    /**
     * The keypad is enabled before the two subscriptions start, because both emit at once with the
     * current PINs and state.
     */
    override fun attachView(view: SecurityView) {
        super.attachView(view)
        // A remembered user is asked to re-enter the PIN.
        if (userRepository.isRemembered()) {
            view.showReenterPinDialog()
        }
        view.enableKeypad()
        observePinLength()
        handleStateChange()
        view.hideForgottenPinLink()
    }

    override fun onBackPressed() {
        val state = stateSubject.value!!
        when (state) {
            State.ENTER_CURRENT_PIN -> view?.closeActivity()
            State.ENTER_NEW_PIN -> view?.closeActivity()
            State.CONFIRM_NEW_PIN -> {
                // The PINs are cleared before the state changes. Otherwise the new-PIN step would
                // be re-entered with 4 digits and jump straight back to confirming.
                pin2Subject.onNext("")
                pin3Subject.onNext("")
                stateSubject.onNext(State.ENTER_NEW_PIN)
            }
        }
    }

    override fun onUserLoggedOut() {
        // Do nothing.
    }

    override fun onExtraKey() {
        // Do nothing.
    }

    override fun onClickForgottenPin() {
        view?.showForgotPinDialog()
    }

    /**
     * Removes the last digit from the first PIN that has 1 to 3 digits. A 4-digit PIN has already
     * been acted on, so it is skipped. For example, pin1 "1234" and pin2 "12" makes pin2 "1".
     */
    override fun onDeletePressed() {

        if (!hasView()) return

        val currentPin1 = pin1Subject.value!!
        val currentPin2 = pin2Subject.value!!
        val currentPin3 = pin3Subject.value!!

        when {
            currentPin1.isNotEmpty() && currentPin1.length < 4 -> {
                val chopped =
                    currentPin1.substring(0, currentPin1.length - 1)
                pin1Subject.onNext(chopped)
            }
            currentPin2.isNotEmpty() && currentPin2.length < 4 -> {
                val chopped =
                    currentPin2.substring(0, currentPin2.length - 1)
                pin2Subject.onNext(chopped)
            }
            currentPin3.isNotEmpty() && currentPin3.length < 4 -> {
                val chopped =
                    currentPin3.substring(0, currentPin3.length - 1)
                pin3Subject.onNext(chopped)
            }
        }
    }

    override fun onDigitEntered(character: String) {
        val currentState = stateSubject.value!!
        // We need to use the state to update the correct UI
        val selectedPin = pinSubjectFor(currentState)
        // Digits past the fourth are dropped: "1234" plus "5" leaves the PIN unchanged.
        val newValue = selectedPin.value + character
        if (newValue.length <= 4) {
            selectedPin.onNext(newValue)
        }
    }

    override fun resetPin() {
        // Do nothing at this point.
    }

    /**
     * Returns to the new-PIN step. The verified current PIN in pin1 is kept, and the base class
     * enables the keypad again.
     */
    override fun resetView() {
        super.resetView()
        stateSubject.onNext(State.ENTER_NEW_PIN)
        pin2Subject.onNext("")
        pin3Subject.onNext("")
    }

    /**
     * A data class for a combination of the [State] and 3 [String] values
     * that make up a pin.
     */
    private data class PinChange(val pin1: String,
                                 val pin2: String,
                                 val pin3: String,
                                 val currentState: State)

    /**
     * Combine the 3 pins with the change state into a [PinChange] event.
     */
    private class PinChangeCombiner : Function4<String, String, String, State, PinChange> {

        override fun apply(pin1: String, pin2: String, pin3: String, currentState: State): PinChange {
            return PinChange(pin1, pin2, pin3, currentState)
        }

    }

    private enum class State {
        ENTER_CURRENT_PIN,
        ENTER_NEW_PIN,
        CONFIRM_NEW_PIN
    }

    /**
     * On completion the success animation plays and the dashboard sync is queued at once. Closing
     * the screen and the PinChangedEvent wait until after the delay.
     */
    private fun submitPin(pin: String) {
        userRepository.savePin(pin)
            .observeOn(uiScheduler)
            .doOnComplete {
                showSuccessAndQueueDashboardSync()
            }
            .delay(1800, TimeUnit.MILLISECONDS)
            .observeOn(uiScheduler)
            .subscribe(object : CompletableObserver {
                override fun onError(e: Throwable) {
                    // With no view attached, an error is neither reset nor recorded.
                    if (!hasView()) return
                    Log.e(this::class.java.simpleName, e.toFriendlyMessage(), e)
                    resetView()
                    analytics.recordException(e)
                }

                override fun onComplete() {
                    analytics.trackEvent(PinChangedEvent)
                    view?.closeActivity()
                }

                // Runs when the chain is subscribed, before any result arrives. Adding the
                // disposable lets the base presenter cancel the delayed close.
                override fun onSubscribe(d: Disposable) {
                    if (!hasView()) return
                    hideErrorAndDisableKeypad()
                    addDisposable(d)
                }

            })
    }
}
