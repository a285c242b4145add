/*
 * Declares the calls ShiftDetailPresenter makes on the shift detail screen: refresh state, swap
 * and cancel-swap options, acceptance bar, dialogs, dialing and navigation to approve or decline.
 * Swap, cancel-swap and error state each have separate show and hide calls, so the presenter pairs
 * them itself.
 */
package au.com.lordaro.torrinix.android.shiftdetail.view

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView
import au.com.lordaro.torrinix.android.shift.model.ShiftWarning
import com.torrinix.service.shift.ShiftSwapCandidateDto

/**
 * One shift with its notes (ShiftDetailFragment), as ShiftDetailPresenter drives it.
 */
interface ShiftDetailView : BaseView {
    fun enableSwipeToRefresh(enableSwipeRefresh: Boolean)
    fun showSwipeRefresh(isShown: Boolean)
    fun openSwapShiftScreen(shiftId: Long, list: List<ShiftSwapCandidateDto>)
    fun showSwapOption()
    fun showCancelSwapOption()
    fun hideSwapOption()
    fun hideCancelSwapOption()
    fun showWarningDialog(messageId: Int)
    fun showErrorDialog(message: String)
    fun promptConfirmCancelSwap()
    fun setShiftAcceptanceBarVisibility(showAccept: Boolean, showDecline: Boolean)
    /**
     * openDialDialog receives the number twice, raw and formatted, while openDial takes only the
     * raw number.
     */
    fun openDialDialog(phoneNumber: String, formattedPhoneNumber: String)
    fun openDial(phoneNumber: String)
    /**
     * All three ids are nullable, so the caller may pass only some of them.
     */
    fun openApproveShiftScreen(shiftId: Long?, shiftRequestId: Long?, shiftSwapId: Long?)
    fun openDeclineShiftScreen(shiftId: Long?, shiftRequestId: Long?, shiftSwapId: Long?)
    fun showErrorState(message: String)
    fun hideErrorState()
    fun setTitleRes(titleRes: Int)
    fun updateList(list: List<Item>): List<Int>
    fun updateDashboard()
    fun showWarnings(warnings: List<ShiftWarning>)
}
