/*
 * Defines what a leave screen must offer to the code that drives it: content rows, errors, toasts
 * and snackbars, date and category pickers, attachment options, progress indicators, approve,
 * decline and save controls, and closing or reopening the screen. Only updateContent returns a
 * value; every other method returns Unit, so the caller simply issues commands to the view.
 */
package au.com.lordaro.torrinix.android.leave.form

import android.widget.ImageView
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView
import com.torrinix.service.leave.model.LeaveCategoryDto

import java.util.Date

interface LeaveView : BaseView {

    fun setTitle(title: Int)

    fun updateContent(list: List<Item>): List<Int>

    fun showErrorInDialog(message: String)

    fun showReasonToDeclineForm()

    fun closeActivity()

    fun showToastMessage(message: String)

    fun showSnackbar(message: String)

    /**
     * The second date defaults to null, so a caller may pass only the current date.
     */
    fun openDateCalendarEditFrom(currentDate: Date?, date: Date? = null)

    fun openDateCalendarEditTo(date: Date?, dates: Date?)

    fun showTerminationEmployeeDate(date: Date)

    fun hideTerminationEmployee()

    fun openLeaveCategoryPicker(
        currentId: Long,
        leaveCategoryList: List<LeaveCategoryDto>
    )

    fun setInsufficientLeaveVisible(insufficientVisible: Boolean)

    fun openLeaveEstimation(leaveOverridden: Float)

    fun showDeleteConfirmationPopup()

    fun promptLeaveWithoutSavingPopup()

    fun setInProgressVisible(visible: Boolean)

    fun showOptionAttachment(identifier: Long, name: String, uri: String)

    /**
     * Because imageView has a default but imagePath does not, a caller that relies on the default
     * must pass imagePath by name.
     */
    fun showOptionNewAttachment(imageView: ImageView? = null, imagePath: String)

    fun openAttachmentFile(uri: String)

    fun openAttachmentFileInApp(imageView: ImageView?, imagePath: String)

    fun showAddNewAttachmentOptions()

    /**
     * The optional Disposable travels with the message resource id and defaults to null.
     */
    fun showProgressDialog(resourceId: Int, subscription: io.reactivex.disposables.Disposable? = null)

    fun hideProgressDialog()

    fun showReasonErrorView()

    fun showApproveAction(visible: Boolean, textId: Int)

    fun showDeclineAction(visible: Boolean, textId: Int)

    fun showManagerApproveDeclineView(show: Boolean)

    fun showSaveButton(visible: Boolean, textId: Int)

    fun openEditLeave(leaveId: Long, shouldScrollTop: Boolean, showError: Boolean)

    fun showWarningDialog(messageId: Int)
}
