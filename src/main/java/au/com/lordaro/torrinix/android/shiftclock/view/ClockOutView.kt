package au.com.lordaro.torrinix.android.shiftclock.view

import au.com.lordaro.torrinix.android.adapter.Item

/**
 * The clock-out screen as ClockOutPresenter drives it: its rows, the photo, the clock-off action
 * and the discard (startBreakAction, action 5).
 */
interface ClockOutView {
    fun updateList(list: List<Item>): List<Int>
    fun getNoteText(): String
    fun takePicture()
    fun startClockOutAction(actionTitle: String?, endTime: String?, note: String?, shouldSelfApprove: Boolean, averageDuration: Long)
    fun startBreakAction(actionTitle: String?, note: String?, breakTime: String?, shouldSelfApprove: Boolean, averageDuration: Long)
}
