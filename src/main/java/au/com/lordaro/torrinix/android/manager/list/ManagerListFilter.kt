/*
 * Trims the raw manager list before the repository maps it into a ListManager.
 */
package au.com.lordaro.torrinix.android.manager.list

import com.torrinix.service.manager.ManagerDto
import io.reactivex.functions.Function

/** Keeps managers holding at least one of the permissions, one per id. */
object ManagerListFilter: Function<List<ManagerDto>, List<ManagerDto>> {

    override fun apply(list: List<ManagerDto>): List<ManagerDto> {
        // Collects only managers with at least one of the four flags set, so an empty input
        // returns an empty list.
        val filteredManagers = mutableListOf<ManagerDto>()
        list.forEach { manager ->
            if (manager.canViewLeaveRequests ||
                    manager.canApproveTimesheets ||
                    manager.canViewExpenses ||
                    manager.canViewRosterShifts) {
                filteredManagers += manager
            }
        }
        // distinctBy keeps the first manager seen for each id, so of two entries with id 5 the
        // earlier one survives.
        return filteredManagers.distinctBy { it.id }
    }
}
