/*
 * Combines six id lists into one RosterManagerIds, as the zip function that runs after each roster
 * section has been cached.
 */
package au.com.lordaro.torrinix.android.roster.filter

import au.com.lordaro.torrinix.android.roster.model.RosterManagerIds
import io.reactivex.functions.Function6

class RosterIdsCombiner : Function6<List<Long>, List<Long>, List<Long>,
        List<Long>, List<Long>, List<Long>, RosterManagerIds> {
    override fun apply(leaves: List<Long>, approvedLeaveRosteredShifts: List<Long>,
                       rosteredShifts: List<Long>, unassignedShifts: List<Long>,
                       unavailabilities: List<Long>, biddableShifts: List<Long>): RosterManagerIds {
        // Parameters arrive with leaves first and unavailabilities fifth, but the constructor
        // takes unavailabilities first and leaves fifth; callers must zip in parameter order.
        return RosterManagerIds(unavailabilities, approvedLeaveRosteredShifts, rosteredShifts, unassignedShifts, leaves, biddableShifts)
    }

}
