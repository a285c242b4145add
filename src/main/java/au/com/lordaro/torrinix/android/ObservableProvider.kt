/*
 * Single-method factory for an Observable, so callers can pass a Kotlin lambda.
 */
package au.com.lordaro.torrinix.android

import io.reactivex.Observable

fun interface ObservableProvider<T> {
    fun provide(): Observable<T>
}
