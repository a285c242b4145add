/*
 * Declares the calls the timesheet presenter makes on the add or edit screen. They cover field and
 * button visibility, date, time, unit and picker dialogs, attachments, warnings and the ways to
 * close. updateList is the only call that returns anything to the presenter.
 */
package au.com.lordaro.torrinix.android.timesheet.contract

import android.widget.ImageView
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.timesheet.view.activity.ActionOnRequest
import au.com.lordaro.torrinix.android.view.applyto.ApplyToElement
import com.torrinix.service.shift.ShiftConditionDto
import com.torrinix.service.timesheet.ClassificationDto
import com.torrinix.service.timesheet.LocationDto
import com.torrinix.service.timesheet.WorkTypeDto
import java.util.Date

/** What the add/edit timesheet screen shows for its presenter. */
interface TimesheetView {
    fun updateList(items: List<Item>): List<Int>
    fun setTitle(titleRes: Int)
    fun showSaveButton(show: Boolean, titleRes: Int)
    /**
     * Each button's visibility comes with its title resource, so one call sets both whether the
     * approve and decline buttons show and what they say.
     */
    fun updateFieldVisibility(isShowAcceptance: Boolean, isShowApprove: Boolean, approveTitleRes: Int,
                              isShowDecline: Boolean, declineTitleRes: Int)
    /**
     * startDate is required and initialDate optional. The start and end time pickers also accept a
     * null initial time, but the break pickers do not.
     */
    fun showDatePicker(startDate: Date, initialDate: Date?)
    fun showStartTimePicker(initialTime: Date?)
    fun showEndTimePicker(initialTime: Date?)
    fun showStartBreakTimePicker(breakTime: Int, initialTime: Date)
    fun showEndBreakTimePicker(breakTime: Int, initialTime: Date)
    /**
     * Units and hours are passed as Float, so fractional values reach the entry dialogs.
     */
    fun showEnterUnits(value: Float)
    fun showEnterTimeHours(value: Float)
    fun showLocationPicker(selectedId: Long, data: List<LocationDto>)
    fun showWorkTypePicker(selectedId: Long, data: List<WorkTypeDto>)
    fun showClassificationPicker(selectedId: Long, data: List<ClassificationDto>)
    fun showShiftConditionPicker(selectedShiftConditionIds: List<Long>, shiftConditions: List<ShiftConditionDto>)
    /**
     * Requires an ArrayList rather than any List.
     */
    fun showApplyToDialog(applyToElementArrayList: ArrayList<ApplyToElement>)
    fun showAddNewAttachmentOptions()
    /**
     * An existing attachment is identified by id, path and name; a new one by an ImageView, which
     * may be null, and a type string.
     */
    fun showOptionAttachment(attachmentId: Long, filePath: String, docName: String)
    fun showOptionNewAttachment(imageView: ImageView?, type: String)
    fun openAttachmentFile(path: String)
    fun openAttachmentFileInApp(view: ImageView?, path: String)
    fun showOvernightWarning()
    fun hideOvernightWarning()
    fun showClassificationWarning(stringId: Int)
    fun hideClassificationWarning()
    fun showTerminationEmployeeDate(terminationDate: Date)
    fun hideTerminationEmployee()
    fun showMessageDialog(title: String, description: String)
    fun showWarningDialog(message: Int)
    fun showSnackbar(message: String)
    fun showToastMessage(message: String)
    fun showDeleteConfirmationPopup()
    fun showDraftRejectConfirmation()
    fun showRequestDeclineConfirmation()
    fun triggerSyncTimesheetService()
    fun closeActivity()
    fun closeAllScreens()
    fun finishWithAction(actionOnRequest: ActionOnRequest)
}
