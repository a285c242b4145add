/*
 * Roster filter whose default date, DateUtils.getNow().clearTime(), is evaluated afresh for each
 * instance built without one.
 */
package au.com.lordaro.torrinix.android.shift.model

import app.date.DateUtils
import app.date.clearTime
import java.io.Serializable
import java.util.Date

data class SharedRosterSearchFilter(
    val dateFilter: Date = DateUtils.getNow().clearTime(),
    val viewShiftCost: Boolean = false
) : Serializable
