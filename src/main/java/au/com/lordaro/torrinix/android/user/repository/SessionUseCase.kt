/*
 * Declares timeout settings, session creation and checking, and a session stream. The companion's
 * preset lifetimes are in seconds. The never preset is 60*60*24*365*10 = 315,360,000 seconds, ten
 * years of 365 days, which still fits in an Int.
 */
package au.com.lordaro.torrinix.android.user.repository

import au.com.lordaro.torrinix.android.user.model.Session
import au.com.lordaro.torrinix.android.user.model.TimeOutSettings
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface SessionUseCase
{

	fun getTimeOut(): Single<TimeOutSettings>

	fun saveTimeOut(timeOutSettings: TimeOutSettings): Completable

	fun watchTimeOut(): Observable<TimeOutSettings>

	fun createSession()

	fun startSessionCheck()

	fun watchSession(): Observable<Session>

	val timeOutOptions: List<TimeOutSettings>

	companion object
	{
		val oneMinute = TimeOutSettings("After 1 minute", 60)
		val fiveMinutes = TimeOutSettings("After 5 minutes", 300)
		val fifteenMinutes = TimeOutSettings("After 15 minutes", 900)
		val oneHour = TimeOutSettings("After 1 hour", 3600)
		val never = TimeOutSettings("Never", 60 * 60 * 24 * 365 * 10)
	}

}
