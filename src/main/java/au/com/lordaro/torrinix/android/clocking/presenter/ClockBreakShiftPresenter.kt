/*
 * Builds the break screen's two rows from the current shift, and decides whether a break is
 * running by whether its break start time is non-blank. With a break running, attachView shows the
 * break start time and an end button; otherwise it shows the clock-on time and a start button. A
 * tap on either button, or a processed photo, asks the view to start the clock action for this
 * shift with the typed note. Times are parsed as UTC ISO 8601 and printed in the default time
 * pattern.
 */
package au.com.lordaro.torrinix.android.clocking.presenter

import app.datetime.DatePattern
import app.datetime.TimeZoneOption
import app.datetime.prettyPrint
import app.datetime.toDate
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.clock.view.item.ClockBreakEndButtonItem
import au.com.lordaro.torrinix.android.clock.view.item.ClockBreakStartButtonItem
import au.com.lordaro.torrinix.android.clock.view.item.ClockOnBreakItem
import au.com.lordaro.torrinix.android.clock.view.item.ClockedInItem
import au.com.lordaro.torrinix.android.clocking.view.ClockBreakShiftView
import au.com.lordaro.torrinix.android.employeedetails.ui.ItemClickListener
import au.com.lordaro.torrinix.android.model.ClockInData
import com.torrinix.service.shift.CurrentShiftDto

/**
 * The break screen: with no break running, since when the employee is clocked in and "Start
 * Break" (the primary action); on a break, since when and "End Break".
 */
class ClockBreakShiftPresenter(private val currentShift: CurrentShiftDto) : ItemClickListener {

    private var view: ClockBreakShiftView? = null
    private val onBreak get() = !currentShift.breakStartTimeUtc.isNullOrBlank()

    fun attachView(view: ClockBreakShiftView) {
        this.view = view
        view.setTitle(R.string.shift_break_title)
        view.updateContent(if (onBreak) {
            listOf(ClockOnBreakItem(localTime(currentShift.breakStartTimeUtc)), ClockBreakEndButtonItem())
        } else {
            listOf(ClockedInItem(localTime(currentShift.clockOnTimeUtc)), ClockBreakStartButtonItem())
        })
    }

    fun destroy() {
        view = null
    }

    override fun onClick(item: Item, position: Int) {
        // Taps on any other row are ignored.
        if (item is ClockBreakStartButtonItem || item is ClockBreakEndButtonItem) startAction()
    }

    /** A photo taken for the break goes with its action. */
    fun processImage(imageAbsolutePath: String) = startAction()

    fun onDismiss() {
        view?.finish()
    }

    private fun startAction() {
        // Does nothing once destroy has cleared the view.
        val view = view ?: return
        // A blank note is sent as null. isOffline is always false here, and primaryType is true
        // exactly when no break is running, so starting a break is the primary action.
        view.startClockInAction(currentShift.shiftId.toString(), ClockInData(note = view.getNoteText().ifBlank { null }),
            false, !onBreak, System.currentTimeMillis())
    }

    private fun localTime(utc: String?) =
        utc.toDate(DatePattern.ISO_8601, TimeZoneOption.UTC)?.prettyPrint(DatePattern.DEFAULT_TIME).orEmpty()
}
