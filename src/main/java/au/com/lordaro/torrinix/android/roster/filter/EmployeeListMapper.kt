/*
 * Unwraps a RosterManagerEmployeeList into its list of ManagedEmployeeDto, as an RxJava Function
 * for map calls on watched employee content.
 */
package au.com.lordaro.torrinix.android.roster.filter

import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.roster.model.RosterManagerEmployeeList
import io.reactivex.functions.Function

object EmployeeListMapper : Function<RosterManagerEmployeeList, List<ManagedEmployeeDto>> {
    override fun apply(it: RosterManagerEmployeeList): List<ManagedEmployeeDto> {
        return it.list
    }

}
