package au.com.lordaro.torrinix.android.user.repository

import au.com.lordaro.torrinix.android.user.model.ListUser
import au.com.lordaro.torrinix.android.user.model.UserDto
import com.torrinix.service.authentication.LoginResponseDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Asynchronous work returns Rx types; the Boolean and Int queries answer synchronously.
 */
interface AuthRepository
{
	fun getNightMode(): Int
	fun isBiometricsEnabled(): Boolean
	fun storeLogin(userName: String, response: LoginResponseDto)
	val helpLink: Single<String>
	fun hasPin(): Boolean

	fun isFirstLaunch(): Boolean
	fun isRemembered(): Boolean
	fun isBiometricHintShown(): Boolean
	fun hasOwnThemeSetting(): Boolean
	fun saveUser(user: UserDto): Completable
	// Completes and starts a session when the given PIN equals the stored one; otherwise it errors.
	fun checkPin(pin: String): Completable

	fun toggleNightMode()
	fun enableBiometrics(): Completable
	fun disableBiometrics(): Completable

	fun watchHasHelpLink(): Observable<Boolean>
	fun isBiometricKeyInvalidated(): Boolean
	fun watchUseBiometrics(): Observable<Boolean>
	val userList: Single<List<UserDto>>
	fun watchUsers(): Observable<ListUser>
	fun watchCurrentUser(): Observable<UserDto>

	fun savePin(pin: String): Completable
	fun watchNightMode(): Observable<Boolean>
	fun startSession(): Completable
	fun deleteAllUsers(): Completable

	// Emits the first install time as a Long; the first call stores the current time.
	fun getFirstInstallTime(): Single<Long>
	fun markBiometricHintShown()
}
