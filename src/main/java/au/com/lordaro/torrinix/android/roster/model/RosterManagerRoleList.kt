/*
 * Wraps a list of roles as a LoadResult, with a receive time in milliseconds that defaults to 0
 * and an error that defaults to null.
 */
package au.com.lordaro.torrinix.android.roster.model

import app.network.api.LoadResult
import au.com.lordaro.torrinix.android.shift.model.Role

data class RosterManagerRoleList(
    val list: List<Role> = emptyList(),
    override var timeMsReceived: Long = 0L,
    override var error: Throwable? = null
) : LoadResult()
