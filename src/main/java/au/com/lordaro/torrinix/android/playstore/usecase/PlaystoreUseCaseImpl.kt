/*
 * Decides when to ask the user for a store rating and records their answer. Every public trigger
 * runs the same eligibility check, and a pass pushes true into promptSubject, which reaches
 * shouldPromptRating subscribers one second later. markAsRated and remindLater read the stored
 * PlaystoreRatingRequest, or a default if none is stored, update it and write it back under one
 * key. The check reads that same record.
 */
package au.com.lordaro.torrinix.android.playstore.usecase

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.util.ErrorReportingObserver
import au.com.lordaro.torrinix.android.util.logThrowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class PlaystoreUseCaseImpl(
    private val userRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val observableRepository: SettingsStore,
    private val analytics: AnalyticsTracker
) : PlaystoreRepository {

    /**
     * Whether a prompt is pending. It starts false, so subscribers see nothing until a check
     * passes.
     */
    private val promptSubject = BehaviorSubject.createDefault(false)

    override fun shouldPromptRating(): Observable<Boolean> {
        // A new subscriber gets the current value replayed. A true is reset to false at once, so
        // later subscribers don't replay it. Because only trues pass the filter,
        // distinctUntilChanged lets each subscriber receive just its first true.
        return promptSubject
            .filter { it }
            .distinctUntilChanged()
            .doOnNext { promptSubject.onNext(false) }
            .delay(1, TimeUnit.SECONDS)
    }

    override fun promptRatingDialog(): Observable<Boolean> = shouldPromptRating()

    override fun markAsRated() {
        // With nothing stored, this writes the default with rated set to true. The write is done
        // in doOnNext, so the observer has nothing left to do.
        observableRepository.observe(PlaystoreRatingRequest::class.java, RATING_REQUEST_PROPERTY)
            .defaultIfEmpty(PlaystoreRatingRequest())
            .map { it.copy(rated = true, timeRatedMs = System.currentTimeMillis()) }
            .doOnNext(observableRepository.putConsumer(RATING_REQUEST_PROPERTY))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(RatedObserver("PlaystoreUseCaseImpl"))
    }

    override fun requestReview() {
        checkPlaystorePrompt()
    }

    override fun registerSignificantEvent() {
        checkPlaystorePrompt()
    }

    override fun registerExpenseListCleared() {
        checkPlaystorePrompt()
    }

    override fun registerAction() {
        checkPlaystorePrompt()
    }

    override fun requestRating() {
        checkPlaystorePrompt()
    }

    override fun remindLater() {
        // Each call bumps attempt and stamps the time. For example, attempt 1 becomes 2, which the
        // check allows again only 30 days after this stamp. Attempt 3 is never prompted.
        observableRepository.observe(PlaystoreRatingRequest::class.java, RATING_REQUEST_PROPERTY)
            .defaultIfEmpty(PlaystoreRatingRequest())
            .map { it.copy(attempt = it.attempt.inc(), lastTimeRequest = System.currentTimeMillis()) }
            .doOnNext(observableRepository.putConsumer(RATING_REQUEST_PROPERTY))
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(AttemptObserver("PlaystoreUseCaseImpl"))
    }

    fun onAppForegrounded() {
        checkPlaystorePrompt()
    }

    fun onDataRefreshed() {
        checkPlaystorePrompt()
    }

    /**
     * Prompts only when the first install is at least two weeks old, the app is not rated, and
     * attempt is 0, or 1 or 2 with 30 days since the last request.
     */
    private fun checkPlaystorePrompt() {
        // Stops empty while the install is under TWO_WEEKS old, and firstElement takes only the
        // first stored record emitted. Prompting does not change attempt, so with attempt 0 every
        // trigger passes until remindLater or markAsRated writes.
        userRepository.getFirstInstallTime()
            .filter { System.currentTimeMillis() - it >= TWO_WEEKS }
            .flatMapObservable {
                observableRepository.observe(PlaystoreRatingRequest::class.java, RATING_REQUEST_PROPERTY)
                    .defaultIfEmpty(PlaystoreRatingRequest())
            }
            .firstElement()
            .filter { !it.rated }
            .filter {
                // Example: attempt 1 with lastTimeRequest 31 days ago passes, but 29 days ago
                // fails, and so does attempt 3.
                it.attempt == 0 || ((it.attempt == 1 || it.attempt == 2) &&
                    System.currentTimeMillis() - it.lastTimeRequest >= THIRTY_DAYS)
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ promptSubject.onNext(true) }, { e -> logThrowable(e, "PlaystoreUseCaseImpl", analytics = analytics) })
    }

    /**
     * Terminal observer for markAsRated. onSubscribe and onNext do nothing, and onError logs after
     * the base class handles the error.
     */
    class RatedObserver(s: String) : ErrorReportingObserver<PlaystoreRatingRequest>(s) {
        override fun onError(e: Throwable) {
            super.onError(e)
            logThrowable(e, "PlaystoreUseCaseImpl", analytics = errorLogger)
        }

        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(t: PlaystoreRatingRequest) {

        }
    }

    /**
     * Same role for the write in remindLater.
     */
    class AttemptObserver(s: String) : ErrorReportingObserver<PlaystoreRatingRequest>(s) {
        override fun onError(e: Throwable) {
            super.onError(e)
            logThrowable(e, "PlaystoreUseCaseImpl", analytics = errorLogger)
        }

        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(t: PlaystoreRatingRequest) {

        }
    }

    companion object {
        private const val RATING_REQUEST_PROPERTY = "PlaystoreRequest"
        /**
         * Millisecond spans compared with currentTimeMillis differences: 14 × 86,400,000 here and
         * 30 × 86,400,000 below.
         */
        private const val TWO_WEEKS = 1209600000L
        private const val THIRTY_DAYS = 2592000000L
    }
}
