/*
 * Wraps optional list ids, and toString labels the wrapped value as "list".
 */
package au.com.lordaro.torrinix.android.leave.presenter

import au.com.lordaro.torrinix.android.leave.model.ListIds

data class ResultList(val listIds: ListIds? = null) {

    override fun toString(): String {
        return "ResultList(list=$listIds)"
    }
}
