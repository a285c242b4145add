package au.com.lordaro.torrinix.android

import app.network.api.ApiObject
import app.network.api.cacheIsValid
import io.reactivex.functions.Predicate

/**
 * The validity rule itself lives in cacheIsValid.
 */
internal object ValidContentFilter : Predicate<ApiObject> {
    override fun test(it: ApiObject) = cacheIsValid(it)
}
