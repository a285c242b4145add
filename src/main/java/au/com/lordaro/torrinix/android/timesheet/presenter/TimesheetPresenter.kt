/*
 * Defines the contract between the timesheet screen and its presenter. The screen calls attachView
 * and detachView around its lifetime and passes saved state in and out. Each picker result, button
 * tap and confirmation arrives as its own call, and row taps come through the inherited
 * ItemActionListener methods.
 */
package au.com.lordaro.torrinix.android.timesheet.presenter

import android.os.Bundle
import android.widget.ImageView
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.timesheet.contract.TimesheetView
import au.com.lordaro.torrinix.android.view.applyto.ApplyToElement
import java.util.Date

/** What TimesheetActivity (add and edit) asks of its presenter; taps on the form's rows come here too. */
interface TimesheetPresenter : ItemActionListener {
    fun attachView(view: TimesheetView)
    fun detachView()
    /**
     * Runs before attachView, so that in the implementation a restored timesheet makes attachView
     * show it instead of loading it again.
     */
    fun restoreState(bundle: Bundle?)
    fun saveState(outState: Bundle)
    fun onBackPressed()
    fun onSaveClicked()
    fun onDateSelected(date: Date)
    fun onStartTimeSet(time: Date)
    fun onEndTimeSet(time: Date)
    /**
     * position is the break's index in the timesheet's break list, the same index the break rows
     * carry.
     */
    fun onStartBreakTimeSet(position: Int, time: Date)
    fun onEndBreakTimeSet(position: Int, time: Date)
    fun onUnitsEntered(units: Float)
    fun onTimeHoursEntered(hours: Float)
    fun onWorkTypeSelected(id: Long)
    fun onLocationSelected(id: Long, name: String)
    fun onClassificationSelected(id: Long, name: String)
    fun onShiftConditionsSelected(ids: List<Long>)
    fun onApplyToElementsUpdated(elements: List<ApplyToElement>)
    fun onDocumentObtained(path: String)
    fun onImageObtained(path: String)
    fun onChangeAttachmentClicked()
    fun onOpenAttachmentClicked(attachmentId: Long, filePath: String, docName: String)
    fun onOpenNewAttachmentClicked(view: ImageView?, type: String)
    fun onRemoveAttachmentClicked()
    fun onApproveClicked()
    fun onDeclineClicked()
    fun onDeclineConfirmed()
    fun onDraftRejectConfirmed()
    fun onDeleteConfirmed()
}
