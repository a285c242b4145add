/*
 * Reports fingerprint use as always off and its state as 2, the unavailable code. Enable and
 * disable throw NotImplementedError as soon as they are called instead of returning an error
 * Completable.
 */
package au.com.lordaro.torrinix.android.user.repository

import io.reactivex.Completable
import io.reactivex.Observable

class NoFingerprintManager : FingerprintManager2
{

    override fun watchUseFingerprint(): Observable<Boolean>
    {
        return Observable.just(false)
    }

    override fun enableFingerprint(): Completable
    {
        throw NotImplementedError("Not supported")
    }

    override fun disableFingerprint(): Completable
    {
        throw NotImplementedError("Not supported")
    }

    override fun getFingerprintState(): Int
    {
        return 2
    }
}
