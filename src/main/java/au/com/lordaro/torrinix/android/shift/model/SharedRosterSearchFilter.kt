package au.com.lordaro.torrinix.android.shift.model

import app.date.DateUtils
import app.core.date.clearTime
import java.io.Serializable
import java.util.Date

/**
 * The default date is today at cleared time, evaluated anew for each construction.
 */
data class SharedRosterSearchFilter(
    val dateFilter: Date = clearTime(DateUtils.now()),
    val viewShiftCost: Boolean = false
) : Serializable
