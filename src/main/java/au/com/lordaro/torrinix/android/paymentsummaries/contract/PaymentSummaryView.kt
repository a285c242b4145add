/*
 * Sets out what the payment summary screen must do beyond ListView: open a PDF by its URL, and
 * show or hide progress and error dialogs.
 */
package au.com.lordaro.torrinix.android.paymentsummaries.contract

import au.com.lordaro.torrinix.android.core.util.ListView
import io.reactivex.disposables.Disposable

interface PaymentSummaryView : ListView {
    fun openPdf(paymentSummaryPdfUrl: String)
    fun hideProgressDialog()
    fun showProgressDialog(message: Int, onCancelled: Disposable?)
    fun showErrorDialog(titleResId: Int, messageResId: Int)
}
