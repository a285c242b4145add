/*
 * Holds one roster page's ids, date, shift-cost flags and fetch status, with defaults that
 * describe an empty start.
 */
package au.com.lordaro.torrinix.android.roster.model

import java.util.Date

data class RosterResult(
    val list: RosterManagerIds = RosterManagerIds(),
    val date: Date? = null,
    val canViewShiftCost: Boolean = false,
    val viewShiftCost: Boolean = false,
    val errorFetchingPage: Throwable? = null,
    val isFetching: Boolean = false
)

/**
 * Returns true for a null result, a different date (compared with equals), or any one of the four
 * id lists being empty; for example, leave ids with no unassigned ids still reload.
 */
fun RosterResult?.shouldReloadFirstPage(date: Date): Boolean {
    return this == null ||
        this.date != date ||
        list.leaveRequestIds.isEmpty() ||
        list.rosteredShiftRequestIds.isEmpty() ||
        list.unassignedShiftRequestIds.isEmpty() ||
        list.unavailabilityRequestIds.isEmpty()
}
