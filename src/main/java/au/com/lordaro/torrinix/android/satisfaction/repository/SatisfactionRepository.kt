/*
 * Contract for reading the current mood as a stream and submitting a mood with a timestamp
 * supplied by the caller.
 */
package au.com.lordaro.torrinix.android.satisfaction.repository

import io.reactivex.Completable
import io.reactivex.Observable

interface SatisfactionRepository {
    fun watchMood(): Observable<String>
    fun submitSatisfaction(mood: String, timestamp: String): Completable
}
