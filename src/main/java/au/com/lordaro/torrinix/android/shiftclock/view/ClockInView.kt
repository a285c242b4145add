/*
 * Declares what ClockInPresenter can ask of the clock-in screen: rows, notes visibility, refresh
 * state, the photo, the pickers and the clock-on action. getNoteText and updateList are the only
 * calls that return a value to the presenter.
 */
package au.com.lordaro.torrinix.android.shiftclock.view

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.model.ClockInData
import com.torrinix.service.shift.ShiftConditionDto
import com.torrinix.service.timesheet.ClassificationDto
import com.torrinix.service.timesheet.LocationDto
import com.torrinix.service.timesheet.WorkTypeDto

/**
 * The clock-in screen as ClockInPresenter drives it: its rows, the pickers, the photo and the
 * clock-on action.
 */
interface ClockInView {
    fun updateList(list: List<Item>): List<Int>
    fun setNotesVisible(isVisible: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun getNoteText(): String
    fun takePicture()
    fun finish()
    fun startClockAction(actionTitle: String?, clockInData: ClockInData?, shouldSelfApprove: Boolean, averageDuration: Long)
    fun showLocationPicker(selectedId: Long, locationList: List<LocationDto>)
    fun showWorkTypePicker(selectedId: Long, list: List<WorkTypeDto>)
    fun showClassificationPicker(selectedId: Long, list: List<ClassificationDto>)
    /**
     * The three single-choice pickers above each take one selected id, but this one takes a list
     * of selected ids.
     */
    fun showShiftConditionPicker(selectedShiftConditionIdList: List<Long>, list: List<ShiftConditionDto>)
}
