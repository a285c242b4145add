package au.com.lordaro.torrinix.android.unavailabilityform.view

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import com.torrinix.service.employee.EmployeeDto
import java.util.Date

/**
 * The add / edit unavailability form (UnavailabilityActivity.Add and .Edit).
 */
interface UnavailabilityView : BrandingView {
    fun updateList(list: List<Item>): List<Int>

    fun showSaveButton(visible: Boolean, textRes: Int)

    /** The start time picker. */
    fun openPickerFor(date: Date?)

    fun showEndTimePicker(date: Date?)

    /** The one-off day. */
    fun openDatePicker(date: Date?)

    /** The first day of a recurring entry. */
    fun openStartDatePicker(date: Date?)

    /** The last day of a recurring entry. */
    fun openEndDatePicker(date: Date?)

    /** The weekday of a recurring entry. */
    fun showWorkTypePicker(days: List<String>, selected: String?)

    fun showEmployeePicker(selected: Long?, employeeListForManager: List<EmployeeDto>)

    fun showDeleteConfirmationPopup()

    fun showWarningDialog(messageResId: Int)

    fun showToastMessage(message: String)

    fun showSnackbar(message: String)

    fun closeActivity()
}
