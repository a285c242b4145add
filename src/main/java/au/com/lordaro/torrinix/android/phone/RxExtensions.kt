/*
 * Wraps a value as a one-item RxJava Observable or Single.
 */
package au.com.lordaro.torrinix.android.phone

import io.reactivex.Observable
import io.reactivex.Single

internal fun <T> T.toObservable(): Observable<T> = Observable.just(this)

internal fun <T> T.toSingle(): Single<T> = Single.just(this)
