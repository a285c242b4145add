package au.com.lordaro.torrinix.android.shift.model

import app.date.DateUtils
import app.date.toDate
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.shift.isPendingShiftSwap
import com.torrinix.service.shift.isProposedShiftSwap

object ShiftHelper

fun ShiftDto.canCancelProposedShift() = shiftProposedPendingUserAttention()

/**
 * Allowed only with no pending swap and a start at or after the start of today, so an earlier
 * shift today still qualifies.
 */
fun ShiftDto.canSwapShift(): Boolean =
    pendingSwap == null && startTime.toDate() >= DateUtils.getStartOfToday()

/**
 * True if a proposed swap is awaiting current user's acceptance
 */
fun ShiftDto.shiftProposedPendingUserAttention(): Boolean {
    // False when there is no pending swap, when it is not a proposed swap, or when its status is
    // anything but 0.
    return pendingSwap?.takeIf { it.isProposedShiftSwap() }?.getStatus() == 0
}

/**
 * True if the shift needs the user to accept it
 */
fun ShiftDto.shiftRequiresUserAttention(): Boolean {
    // A shift with a pending swap never counts here, even if unaccepted.
    return !accepted && pendingSwap == null
}

/**
 * True if the swap request needs the user to accept it
 */
fun ShiftDto.shiftSwapRequiresUserAttention(): Boolean {
    return pendingSwap?.takeIf { it.isPendingShiftSwap() }?.getStatus() == 0
}
