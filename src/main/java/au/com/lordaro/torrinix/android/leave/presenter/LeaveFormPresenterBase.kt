/*
 * Declares the presenter contract for the leave form. It is bound to a LeaveView through
 * BasePresenter and also receives item actions, new-attachment selections and leave-request
 * clicks. Subclasses must supply the loading, refresh, submit, field-change, save, delete and
 * attachment handlers. Approve, decline, decline confirmation and view visibility do nothing by
 * default, so a subclass overrides only what its screen supports.
 */
package au.com.lordaro.torrinix.android.leave.presenter

import android.widget.ImageView
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.expense.view.item.NewAttachmentItem
import au.com.lordaro.torrinix.android.leave.form.LeaveRequestClickListener
import au.com.lordaro.torrinix.android.leave.form.LeaveView
import java.util.Date

abstract class LeaveFormPresenterBase : BasePresenter<LeaveView>(), ItemActionListener, NewAttachmentItem.OnNewAttachementSelected, LeaveRequestClickListener {

    abstract fun showLoading()

    abstract fun hideLoading()

    abstract fun onRefreshRequested()

    abstract fun onSubmitLeave()

    abstract fun onLeaveTypeSelected(index: Long, categoryName: String)

    open fun onApproveClicked() {}

    open fun onDeclineClicked() {}

    /**
     * Ignores the click by default; a subclass overrides it to react.
     */
    override fun onClickLeaveRequest(i: Int, l: Long) {

    }

    abstract fun onLeaveTypeCleared()

    abstract fun onFromDateChanged(date: Date)

    abstract fun onToDateChanged(date: Date)

    abstract fun onCategoryChanged(category: String)

    abstract fun onReasonChanged(reason: String)

    abstract fun onLeavesChanged(leaves: String)

    open fun onViewVisible() {}

    abstract fun onLeaveSaved(id: Long, status: String, categoryId: String)

    abstract fun onLeaveDeleted()

    open fun onDeclineConfirmed(withReason: String) {}

    /**
     * A caller may leave out imageView.
     */
    abstract fun showAttachment(imageView: ImageView? = null, path: String)
}
