/*
 * Declares what ShiftListPresenter can ask of the shift list screen: the list, empty and error
 * states, the date range, tabs, the calendar, and bulk accept or decline.
 */
package au.com.lordaro.torrinix.android.shifts.view

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import com.torrinix.service.shift.ShiftDto
import java.util.Date

/**
 * The list of my shifts for one period (ShiftsListFragment), as ShiftListPresenter drives it.
 */
interface ShiftListView : BrandingView {
    fun openShiftDetail(shift: ShiftDto)
    fun showErrorState(message: String)
    fun showErrorState()
    fun hideErrorState()
    fun setDateRange(date: String, startDate: Date, endDate: Date)
    fun showWarningDialog(resMessage: Int)
    /**
     * Takes counts rather than flags, unlike the detail screen's version, which takes two
     * booleans.
     */
    fun setShiftAcceptanceBarVisibility(numToApprove: Int, numToDecline: Int)
    fun showEmptyState(textStringId: Int, imageResId: Int)
    fun hideEmptyState()
    fun updateList(list: List<Item>): List<Int>
    fun setVisibilityAssignedBar(visible: Boolean)
    fun setTabSelected(position: Int)
    fun closeCalendarView()
    fun showSnackbar(message: String)
    fun showSwipeRefresh(isShown: Boolean)
    /**
     * Three separate arrays for shifts, swaps and biddable shifts, so one call can cover a mix of
     * kinds.
     */
    fun openDeclineShiftScreen(shiftIds: LongArray, shiftSwapIds: LongArray, shiftBiddableIds: LongArray)
    fun openApproveShiftScreen(shiftIds: LongArray, shiftSwapIds: LongArray, shiftBiddableIds: LongArray)
}
