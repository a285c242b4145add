package au.com.lordaro.torrinix.android.shift.view

import au.com.lordaro.torrinix.android.core.util.BaseView

/**
 * The confirm-and-send screen for accepting or declining shifts, swaps or biddable shifts
 * (AcceptDeclineShiftsActivity), as AcceptDeclinePresenter drives it.
 */
interface AcceptDeclineView : BaseView {
    fun showErrorDialog(error: String, title: String?)
    fun showMessageDialog(titleRes: Int, messageRes: Int, extraRes: Int?)
    fun finishWithResult(positive: Boolean)
    fun showRetryError(error: String, title: String?)
    fun showLoading()
    fun hideLoading()
    fun showReasonErrorView()
    fun updateDashboard()
    fun finishDeclined()
    fun showReasonDialog(titleRes: Int, messageRes: Int, showHints: Boolean)
    fun finishCanceled()
}
