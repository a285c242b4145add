/*
 * Converts a service role DTO list into the app's RosterManagerRoleList, keeping the receive time
 * and error.
 */
package au.com.lordaro.torrinix.android.roster.filter

import au.com.lordaro.torrinix.android.roster.model.RosterManagerRoleList
import au.com.lordaro.torrinix.android.shift.leave.toRole
import com.torrinix.service.roster.model.RosterManagerRoleDtoList
import io.reactivex.functions.Function

object RosterManagerRoleDtoMapper : Function<RosterManagerRoleDtoList, RosterManagerRoleList> {
    override fun apply(it: RosterManagerRoleDtoList): RosterManagerRoleList {
        // DTOs for which toRole returns null are dropped, so three DTOs with one null yield two
        // roles.
        return RosterManagerRoleList(it.list.mapNotNull { it.toRole() }, it.timeMsReceived, it.error)
    }
}
