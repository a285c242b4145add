/*
 * Holds the Long ids for the same six request kinds as RosterManager, plus a load error and a
 * fetching flag, and adds a check for whether any id list has entries.
 */
package au.com.lordaro.torrinix.android.roster.model

import java.io.Serializable

data class RosterManagerIds(
    val unavailabilityRequestIds: List<Long> = emptyList(),
    val approvedLeaveRosteredShiftsIds: List<Long> = emptyList(),
    val rosteredShiftRequestIds: List<Long> = emptyList(),
    val unassignedShiftRequestIds: List<Long> = emptyList(),
    val leaveRequestIds: List<Long> = emptyList(),
    val biddableShiftIds: List<Long> = emptyList(),

    val error: Throwable? = null,
    val isFetching: Boolean = false
) : Serializable

/**
 * True if at least one of the six id lists has an entry; error and isFetching are not checked, so
 * a failed load with no ids gives false.
 */
fun RosterManagerIds.isNotEmpty() =
    unavailabilityRequestIds.isNotEmpty() || approvedLeaveRosteredShiftsIds.isNotEmpty() || rosteredShiftRequestIds.isNotEmpty() || unassignedShiftRequestIds.isNotEmpty() || leaveRequestIds.isNotEmpty() || biddableShiftIds.isNotEmpty()
