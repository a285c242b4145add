/*
 * Sets the given error on each result and returns the same instance, so downstream sees both
 * content and failure.
 */
package au.com.lordaro.torrinix.android

import app.network.api.LoadResult
import io.reactivex.functions.Function

internal class RefreshErrorAttachMapper<T : LoadResult>(private val error: Throwable) : Function<T, T> {
    override fun apply(t: T): T {
        t.error = error
        return t
    }
}
