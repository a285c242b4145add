/*
 * Predicate form of cacheIsValid, so stored LoadResults can be filtered inside Rx chains.
 */
package au.com.lordaro.torrinix.android

import app.network.api.LoadResult
import app.network.api.cacheIsValid
import io.reactivex.functions.Predicate

internal object ValidContentFilter : Predicate<LoadResult> {
    override fun test(it: LoadResult) = cacheIsValid(it)
}
