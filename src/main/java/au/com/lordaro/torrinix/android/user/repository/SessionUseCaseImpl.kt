/*
 * Runs an inactivity session on top of a settings store. createSession stores an active session
 * and starts a timer, which waits the configured lifetime and then checks the session. Each check
 * reads the timeout and the stored session, extends or expires the session and stores it back. It
 * then restarts the timer or stops it, so an active session keeps rescheduling itself. The single
 * pending timer handle is shared state, and starting and stopping it are both synchronized.
 */
package au.com.lordaro.torrinix.android.user.repository

import android.util.Log
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.Session
import au.com.lordaro.torrinix.android.user.model.TimeOutSettings
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

private const val TAG = "SessionUseCaseImpl"

/**
 * Takes care of sessions and timers
 */
class SessionUseCaseImpl(
		private val mIoScheduler: Scheduler,
		private val mObservableRepository: SettingsStore) : SessionUseCase
{

	// Built once at construction; each subscriber gets the first value the timeout stream emits,
	// which is oneMinute when nothing is stored.
	private val timeOutPreference: Single<TimeOutSettings> = watchTimeOut()
			.firstOrError()

	private var timeOutSubscription: Disposable? = null

	@Synchronized
	private fun startTimer()
	{
		// Disposing any earlier timer first keeps at most one check pending.
		stopTimer("starting new timer")
		Log.d(TAG, "Starting timer")

		timeOutSubscription = getTimeOut()
				.flatMap {
					Log.d(TAG, "startTimer will be triggered in ${it.sessionLifetimeSeconds} seconds")
					// For example, fiveMinutes delays the check by 300 seconds. observeOn then
					// runs the check on the I/O scheduler.
					Single.just(it)
							.delay(it.sessionLifetimeSeconds.toLong(), TimeUnit.SECONDS)
				}
				.observeOn(mIoScheduler)
				.flatMap {
					checkSession()
				}
				.subscribe({
					Log.d(TAG, "startTimer finished")
				},
						{
							Log.e(TAG, "startTimer failed", it)
						})
	}

	@Synchronized
	private fun stopTimer(reason: String)
	{
		// Does nothing when no timer was started or it is already disposed.
		if (timeOutSubscription != null && !timeOutSubscription!!.isDisposed)
		{
			Log.d(TAG, "Stopping timer because: $reason")
			timeOutSubscription!!.dispose()
		}
	}

	/**
	 * Check if session is still valid
	 */
	private fun checkSession(): Single<Session>
	{
		// An empty or failing read of the stored session becomes Session.Expired, so the check
		// expires the session instead of erroring.
		return Single
				.zip(
						getTimeOut(),
						mObservableRepository
								.observe(Session::class.java, TAG)
								.firstOrError()
								.onErrorReturnItem(Session.Expired()),
						BiFunction<TimeOutSettings, Session, Session> { timeOutSettings: TimeOutSettings, session: Session ->
							if (!session.isExpired)
							{
								// A timeStampExtended of 0 means the session was never extended,
								// so its age counts from creation.
								val timeStampCreated = session.timeStampCreated

								// started or extended
								val lastTimeStamp = if (session.timeStampExtended != 0L) session.timeStampExtended else timeStampCreated

								// how many seconds have passed
								val passedSeconds = (System.currentTimeMillis() - lastTimeStamp) / 1000

								Log.d(TAG, "Session check at ${passedSeconds}s")

								// With a 60 second timeout, a last stamp 45 s ago extends the
								// session to now, while one 75 s ago expires it. Sessions that are
								// already expired pass through unchanged.
								if (passedSeconds < timeOutSettings.sessionLifetimeSeconds)
								{
									// session hasn't expired yet, extend
									session.timeStampExtended = System.currentTimeMillis()
								}
								else
								{
									// expire session
									session.markAsExpired()
								}
							}
							session
						}
				)
				.flatMap {
					// The updated session is written back under the TAG key before the timer
					// decision.
					mObservableRepository.persist(it, TAG)
				}
				.doOnSuccess {
					if (it.isExpired)
					{
						Log.d(TAG, "Session expired")
						stopTimer("session has expired")
					}
					else
					{
						Log.d(TAG, "Session extended")
						// Restarting here keeps the periodic check going for as long as the
						// session stays active.
						startTimer()
					}
				}
	}

	override fun getTimeOut(): Single<TimeOutSettings>
	{
		return timeOutPreference
	}

	override fun saveTimeOut(timeOutSettings: TimeOutSettings): Completable
	{
		// Writes under the same key that watchTimeOut reads; a timer already waiting keeps its old
		// delay until it restarts.
		return mObservableRepository
				.persist(timeOutSettings, "time_out_preference")
				.subscribeOn(mIoScheduler)
				.toCompletable()
	}

	override fun startSessionCheck()
	{
		// Errors go to SessionTimeoutObserver for reporting, and the returned subscription is
		// discarded.
		checkSession()
				.subscribeOn(mIoScheduler)
				.subscribe(SessionTimeoutObserver(TAG))
	}

	// Listed from shortest to longest lifetime.
	override val timeOutOptions: List<TimeOutSettings> = SessionUseCase.run {
		arrayOf(
				oneMinute,
				fiveMinutes,
				fifteenMinutes,
				oneHour,
				never
		)
	}.asList()

	override fun watchTimeOut(): Observable<TimeOutSettings>
	{
		return mObservableRepository.watch(TimeOutSettings::class.java, "time_out_preference", SessionUseCase.oneMinute)
				.subscribeOn(mIoScheduler)
	}

	override fun createSession()
	{
		// The timer starts only after the store write succeeds; a failed write is only logged.
		mObservableRepository.persist(Session.Active(), TAG)
				.subscribeOn(mIoScheduler)
				.subscribe({
					Log.d(TAG, "New Session created successfully")
					startTimer()
				}, {
					Log.d(TAG, "New Session created failed")
				})
	}

	override fun watchSession(): Observable<Session>
	{
		// Each subscriber first triggers a check, which restarts or stops the timer, and then
		// receives the stored session stream.
		return checkSession()
				.toObservable()
				.flatMap {
					mObservableRepository.watch(Session::class.java, TAG)
				}
				.subscribeOn(mIoScheduler)
	}
}
