/*
 * Adds display helpers to ClockInStatus that map its status to a badge colour resource and an
 * upper-case label by matching the four constants.
 */
@file:JvmName("ClockInStatusKt")

package au.com.lordaro.torrinix.android.shift.model

import androidx.annotation.ColorRes
import au.com.lordaro.torrinix.android.R

@ColorRes
fun ClockInStatus.badgeColor(): Int {
    // Any other status gets the default status colour.
    return when (status) {
        ClockInStatus.STATUS_IS_LATE -> R.color.shift_late
        ClockInStatus.STATUS_ON_BREAK -> R.color.shift_break
        ClockInStatus.STATUS_NOT_CLOCKED_OFF -> R.color.shift_clock_out
        ClockInStatus.STATUS_CLOCKED_IN -> R.color.shift_clock_in
        else -> R.color.status_default_txt_color_bg
    }
}

fun ClockInStatus.toFriendlyName(): String? {
    return when (this.status) {
        // Late shows as MISSING, and any other status yields null.
        ClockInStatus.STATUS_IS_LATE -> "MISSING"
        ClockInStatus.STATUS_ON_BREAK -> "ON BREAK"
        ClockInStatus.STATUS_NOT_CLOCKED_OFF -> "NOT CLOCKED OFF"
        ClockInStatus.STATUS_CLOCKED_IN -> "CLOCKED IN"
        else -> null
    }
}
