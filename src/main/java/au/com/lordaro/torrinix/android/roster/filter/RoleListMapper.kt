/*
 * Unwraps a RosterManagerRoleList into its Role list, as an RxJava Function used in map on watched
 * role content.
 */
package au.com.lordaro.torrinix.android.roster.filter

import au.com.lordaro.torrinix.android.roster.model.RosterManagerRoleList
import au.com.lordaro.torrinix.android.shift.model.Role
import io.reactivex.functions.Function

object RoleListMapper : Function<RosterManagerRoleList, List<Role>> {
    override fun apply(it: RosterManagerRoleList): List<Role> {
        return it.list
    }

}
