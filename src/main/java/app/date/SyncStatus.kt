/*
 * Emits true as soon as reportSyncStatus is called, not on subscription, then false when the
 * Single succeeds or fails.
 */
package app.date

import io.reactivex.Single
import io.reactivex.subjects.Subject

fun <T> Single<T>.reportSyncStatus(reportTo: Subject<Boolean>): Single<T> {
    reportTo.onNext(true)
    return doOnSuccess {
        reportTo.onNext(false)
    }.doOnError {
        reportTo.onNext(false)
    }
}
