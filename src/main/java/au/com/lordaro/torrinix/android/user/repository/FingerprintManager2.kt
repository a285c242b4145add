/*
 * Contract for fingerprint support: an integer state, enable and disable operations, and a stream
 * of the stored on/off flag.
 */
package au.com.lordaro.torrinix.android.user.repository

import io.reactivex.Completable
import io.reactivex.Observable

interface FingerprintManager2
{
	fun getFingerprintState(): Int
	fun enableFingerprint(): Completable
	fun disableFingerprint(): Completable
	fun watchUseFingerprint(): Observable<Boolean>

	companion object
	{
	
	}
}
