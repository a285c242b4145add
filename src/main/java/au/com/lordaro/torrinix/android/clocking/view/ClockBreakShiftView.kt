package au.com.lordaro.torrinix.android.clocking.view

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.model.ClockInData

/**
 * The break screen as ClockBreakShiftPresenter drives it: its rows, its title and the break's
 * start (primary) or end.
 */
interface ClockBreakShiftView {
    fun updateContent(newItems: List<Item>): List<Int>
    fun setTitle(titleId: Int)
    fun getNoteText(): String
    fun finish()
    fun startClockInAction(shiftId: String?, clockInData: ClockInData?, isOffline: Boolean, primaryType: Boolean, timeMillis: Long)
    fun startClockOutAction(shiftId: String?, clockInData: ClockInData?, breakEnd: String?, isOffline: Boolean, timeMillis: Long)
}
