/*
 * Base presenter for PIN screens that gives subclasses the repository, UI scheduler and analytics
 * tracker, and runs a shared error display. Subclasses push messages into errorSubject. After
 * attachView subscribes, each non-empty message is shown with a vibration and hidden again by a 3
 * second timer. Keypad helpers lock input during a save and unlock it on reset. The two biometric
 * offer handlers mark the hint shown before calling the repository.
 */
package au.com.lordaro.torrinix.android.pin

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.security.SecurityView
import au.com.lordaro.torrinix.android.util.logThrowable
import io.reactivex.CompletableObserver
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

abstract class PinEntryPresenter protected constructor(
    mUserRepository: AuthRepository,
    mUiScheduler: Scheduler,
    mAnalytics: AnalyticsTracker
) : BasePresenter<SecurityView>() {
    protected val userRepository: AuthRepository
    protected val uiScheduler: Scheduler
    protected val analytics: AnalyticsTracker
    /**
     * Replays its latest value to each new subscriber. The empty default, and the empty value
     * pushed in attachView, are dropped by ErrorNotEmptyFilter.
     */
    protected val errorSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /**
     * Holds only the latest clear timer and is not added to the presenter's disposables, so only
     * cancelErrorTimer stops it.
     */
    private var errorTimerSubscription: Disposable? = null

    init {
        this.userRepository = mUserRepository
        this.uiScheduler = mUiScheduler
        this.analytics = mAnalytics
    }

    private fun observeErrors() {

        // Each non-empty error is shown and the 3 second timer restarts. The earlier timer is
        // cancelled, so only the latest error schedules hideErrorTextIfVisible.
        val observer = errorSubject.filter(ErrorNotEmptyFilter())
            .observeOn(uiScheduler)
            .subscribe({ error ->
                if (view != null) {
                    view!!.setErrorText(error)
                    view!!.vibrate()
                    if (!view!!.isErrorTextVisible()) {
                        view!!.showErrorText()
                    }
                    cancelErrorTimer()
                    // The cancel must come first because this call overwrites the field. For
                    // example, with errors at 0 s and 2 s and no cancel, the first timer would
                    // hide the second error at 3 s, only 1 s after it appeared.
                    scheduleErrorClear()
                }
            }, { logThrowable(it, "EnterPinPresenter", analytics = analytics) })

        addDisposable(observer)
    }

    abstract fun onBiometricSucceeded()

    abstract fun onBiometricFailed()

    abstract fun onBiometricError(error: CharSequence)

    abstract fun onBackPressed()

    abstract fun onClickForgottenPin()

    abstract fun onUserLoggedOut()

    abstract fun onExtraKey()

    abstract fun onDeletePressed()

    /**
     * ChangePinPresenter appends the character to the active step's PIN and ignores it once that
     * PIN has 4 characters.
     */
    abstract fun onDigitEntered(character: String)

    abstract fun resetPin()

    override fun attachView(view: SecurityView) {
        super.attachView(view)
        // Pushed before subscribing so the subject's replay is empty and filtered out, rather than
        // showing an error again after an earlier attach.
        errorSubject.onNext("")
        observeErrors()
    }

    open fun disableBiometric() {
    }

    /**
     * The biometric hint is marked shown before the session is started. The screen closes only if
     * the session start succeeds; a failure is recorded and the screen stays open.
     */
    fun onBiometricOfferDeclined() {
        userRepository.markBiometricHintShown()
        userRepository
            .startSession()
            .observeOn(uiScheduler)
            .subscribe(object : CompletableObserver {
                override fun onError(throwable: Throwable) {
                    analytics.recordException(throwable)
                }

                override fun onComplete() {
                    if (!hasView()) return
                    if (view != null) view!!.closeActivity()
                }

                override fun onSubscribe(disposable: Disposable) {
                    trackDisposable(disposable)
                }
            })
    }

    /**
     * The biometric hint is marked shown first. The screen closes only once biometrics are
     * enabled; a failure is only recorded.
     */
    fun onBiometricOfferAccepted() {
        userRepository.markBiometricHintShown()
        userRepository
            .enableBiometrics()
            .observeOn(uiScheduler)
            .subscribe(object : CompletableObserver {
                override fun onError(throwable: Throwable) {
                    analytics.recordException(throwable)
                }

                override fun onComplete() {
                    if (view != null) view!!.closeActivity()
                }

                override fun onSubscribe(disposable: Disposable) {
                    trackDisposable(disposable)
                }
            })
    }

    /**
     * The error text is hidden only when it is showing; otherwise it is left as is.
     */
    protected fun hideErrorTextIfVisible() {
        if (view != null && view!!.isErrorTextVisible()) {
            view!!.hideErrorText()
        }
    }

    /**
     * Only re-enables the keypad. ChangePinPresenter calls this after a mismatch or a failed save,
     * which undoes hideErrorAndDisableKeypad.
     */
    protected open fun resetView() {
        if (view != null) {
            view!!.enableKeypad()
        }
    }

    /**
     * Runs when a save subscribes, so the old error is cleared and no digits can be typed while
     * the PIN is stored.
     */
    protected fun hideErrorAndDisableKeypad() {
        hideErrorTextIfVisible()
        if (view != null) {
            view!!.disableKeypad()
        }
    }

    /**
     * ChangePinPresenter runs this as soon as the save completes, before its 1800 ms delay.
     */
    protected fun showSuccessAndQueueDashboardSync() {
        if (view != null) {
            view!!.playSuccessAnimation()
        }
        if (view != null) {
            view!!.queueDashboardSync()
        }
    }

    /**
     * After 3 seconds, calls hideErrorTextIfVisible on the UI scheduler.
     */
    protected fun scheduleErrorClear() {
        // Single.delay with no scheduler argument waits on RxJava's computation scheduler, so
        // observeOn moves the hide back to the UI scheduler.
        errorTimerSubscription = Single.just(true)
            .delay(3, TimeUnit.SECONDS)
            .observeOn(uiScheduler)
            .subscribe(Consumer<Boolean> { hideErrorTextIfVisible() }, { logThrowable(it, "EnterPinPresenter", analytics = analytics) })
    }

    protected fun cancelErrorTimer() {
        disposeSafely(errorTimerSubscription)
    }

    /**
     * A predicate used to filter error strings that are not empty.
     */
    private class ErrorNotEmptyFilter : Predicate<String> {
        @Throws(Exception::class)
        override fun test(errorValue: String): Boolean {
            return errorValue != ""
        }
    }
}
