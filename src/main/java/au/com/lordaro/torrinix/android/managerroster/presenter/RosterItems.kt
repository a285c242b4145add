/*
 * Turns one day's roster data into adapter rows. toRosterItems builds the headed sections and uses
 * toRosterItem to turn each shift request into a display row with formatted times, duration, role
 * colour and flags. Header text comes through the getString callback, so this code needs no
 * Android context.
 */
package au.com.lordaro.torrinix.android.managerroster.presenter

import au.com.lordaro.torrinix.android.unavailibility.view.item.UnavailabilityRequestItem
import app.date.DateUtils
import app.date.toDate
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.leave.view.item.LeaveRequestRosterItem
import au.com.lordaro.torrinix.android.roster.model.RosterManager
import au.com.lordaro.torrinix.android.roster.view.item.RosterShiftRequestItem
import au.com.lordaro.torrinix.android.shift.request.ShiftRequest
import au.com.lordaro.torrinix.android.timesheet.view.item.HeaderTextItem
import au.com.lordaro.torrinix.android.util.DurationFormatter
import au.com.lordaro.torrinix.android.util2.ColorUtils
import java.util.concurrent.TimeUnit

/**
 * The rows of one day's roster, shared by the roster list and its search: each non-empty group
 * (rostered shifts, with those rostered over approved leave, then unassigned, biddable, leave,
 * unavailability)
 * under its header. Costs show only when [showCost].
 */
fun RosterManager.toRosterItems(showCost: Boolean, getString: (Int) -> String): List<Item> {
    val items = mutableListOf<Item>()
    // Adds a header and then the rows, and an empty group adds neither. The header id is the hash
    // of "RosterHeader " plus the title, so it stays the same across rebuilds while the title text
    // is unchanged.
    fun group(titleRes: Int, rows: List<Item>) {
        if (rows.isEmpty()) return
        val title = getString(titleRes)
        items += HeaderTextItem(title, "RosterHeader $title".hashCode().toLong())
        items += rows
    }
    // Rostered shifts and approved-leave rostered shifts are merged before sorting, so they
    // interleave by start time under one header. Leave and unavailability rows keep the order of
    // the source lists.
    group(R.string.roster_rostered_shifts, (rosteredShiftRequest + approvedLeaveRosteredShifts).sortedBy { it.startTime }.map { it.toRosterItem(showCost) })
    group(R.string.roster_unassigned_shifts, unassignedShiftRequest.sortedBy { it.startTime }.map { it.toRosterItem(showCost) })
    group(R.string.roster_biddable_shifts, biddableShiftRequest.sortedBy { it.startTime }.map { it.toRosterItem(showCost) })
    group(R.string.roster_leave, leaveRequest.map { LeaveRequestRosterItem(it) })
    group(R.string.roster_unavailability, unavailabilityRequest.map { UnavailabilityRequestItem(it) })
    return items
}

fun ShiftRequest.toRosterItem(showCost: Boolean): RosterShiftRequestItem {
    val start = startTime.toDate()
    val end = endTime.toDate()
    // Duration is end minus start, truncated to whole minutes: a shift from 9:00 to 17:30 gives
    // 510. A role colour that fails to parse becomes 0, and a shift with no role gets a null name
    // and colour. Overnight is set when start and end fall on different calendar days.
    return RosterShiftRequestItem(RosterShiftRequestItem.Data(
        shiftRequestId = id,
        employeeName = employeeName,
        showWarning = warnings.isNotEmpty(),
        startTime = DateUtils.formatTimeRange(start, end),
        locationName = locationName,
        durationFormatted = DurationFormatter.formatDuration(TimeUnit.MILLISECONDS.toMinutes(end.time - start.time)),
        costFormatted = costFormatted,
        showCost = showCost,
        roleName = role?.name,
        roleColor = role?.hexColorCode?.let { ColorUtils.parseColorOrDefault(it, 0) },
        showBreak = breaks.isNotEmpty(),
        showOvernight = !DateUtils.isSameDay(start, end),
        clockInStatus = clockInStatus
    ))
}
