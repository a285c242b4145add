/*
 * Declares the calls TimesheetsListFragment makes on its list presenter;
 * TimesheetListPresenterImpl implements it.
 */
package au.com.lordaro.torrinix.android.timesheet.presenter

import android.os.Bundle
import au.com.lordaro.torrinix.android.adapter.BottomReachedListener
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.timesheet.ui.TimesheetListView
import au.com.lordaro.torrinix.android.timesheet.view.activity.ActionOnRequest
import java.util.Date

/** What TimesheetsListFragment asks of its presenter; list taps and the list's end come here too. */
interface TimesheetListPresenter : ItemActionListener, BottomReachedListener {
    fun attachView(view: TimesheetListView)
    fun destroy()
    fun onRestoreInstanceState(savedInstanceState: Bundle?)
    fun onSaveInstanceState(outState: Bundle)
    /**
     * position is the index of the chosen period length, saved as the display length.
     */
    fun onPeriodLengthSelected(position: Int)
    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int)
    fun moveToNextPeriod()
    fun moveToPreviousPeriod()
    fun onTimesheetEntryPeriodEndUpdated()
    fun refreshTimesheets()
    fun onSyncClicked()
    fun onSearchClicked()
    fun onAddClicked()
    fun onAddOptionSelected(id: Long)
    fun onPendingDraftsClicked()
    fun onErrorBannerTapped()
    /**
     * The implementation opens the timesheet by id and does not use date.
     */
    fun onInvalidTimesheetSelected(id: Long, date: Date)
    fun onActionResult(action: ActionOnRequest)
    fun onApproveClicked()
    fun onDeclineClicked()
    /**
     * Called after the user accepts the dialog that onDeclineClicked asked for; onDeclineClicked
     * itself declines nothing.
     */
    fun onDeclineConfirmed()
}
