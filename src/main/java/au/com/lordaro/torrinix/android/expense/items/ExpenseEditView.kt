package au.com.lordaro.torrinix.android.expense.items

import android.widget.ImageView
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.timesheet.view.activity.ActionOnRequest
import com.torrinix.service.expense.LineItemDto
import io.reactivex.disposables.Disposable
import java.util.Date

/**
 * Screen operations for viewing, creating or editing an expense. Int parameters ending in Id are
 * resource ids.
 */
interface ExpenseEditView : BaseView {
    fun setTitle(titleId: Int)

    fun showExpense(expense: CreateEditExpense)

    fun openLineItem(expense: CreateEditExpense, lineItem: LineItemDto)

    fun openAttachmentFileInApp(imageView: ImageView?, path: String)

    fun openAttachmentFile(path: String)

    fun showSaveButton(isEnabled: Boolean, textResId: Int)

    /**
     * hands back the actions taken on the request so far
     */
    fun showActionState(actionOnRequest: ActionOnRequest)

    fun showDeleteConfirmationPopup()

    fun showFieldError(fieldTag: String, errorId: Int)

    /**
     * Sets the save button, the cancel visibility and both button labels in one call.
     */
    fun updateButtons(isSaveEnabled: Boolean,
                      isCancelVisible: Boolean,
                      leftButtonText: Int,
                      isRightButtonEnabled: Boolean,
                      rightButtonText: Int)

    fun showToastMessage(message: String)

    fun hideProgressDialog()

    /**
     * This overload also takes a message resource id and the disposables that cancelling the
     * dialog disposes.
     */
    fun showProgressDialog(message: Int, vararg view: Disposable)

    /*
    * show the dialog asking for the reason of a decline
    * */
    fun showProgressDialog()


    fun showMessage(messageId: Int)

    fun closeActivity()

    fun showWarningDialog(messageId: Int)

    /**
     * imageView may be omitted; it defaults to null.
     */
    fun showOptionNewAttachment(imageView: ImageView? = null,
                                fileName: String)

    fun showOptionAttachment(attachmentId: Long,
                             attachmentName: String,
                             fileName: String)

    fun showAddNewAttachmentOptions()

    fun updateContent(items: List<Item>)

    fun showSnackbar(message: String)

    /**
     * display reason error view
     */
    fun showReasonErrorView()

    /**
     * hide termination date for employee
     */
    fun hideTerminationEmployee()

    /**
     * show termination date for employee
     */
    fun showTerminationEmployeeDate(date: Date)
}
