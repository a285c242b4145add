/*
 * Labels a pending swap by the other employee: the sender for a pending swap, or the recipient for
 * a proposed one. Pending is checked first, and any other state gives null.
 */
package au.com.lordaro.torrinix.android.shift.format

import com.torrinix.service.shift.PendingSwapDto
import com.torrinix.service.shift.isPendingShiftSwap
import com.torrinix.service.shift.isProposedShiftSwap

fun PendingSwapDto.getSwapTitle(): String? = when {
    isPendingShiftSwap() -> "From: $fromEmployee"
    isProposedShiftSwap() -> "To: $toEmployee"
    else -> null
}
