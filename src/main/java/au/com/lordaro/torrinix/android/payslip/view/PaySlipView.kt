/*
 * List screen contract for payslips: shows error and progress dialogs by resource id and opens a
 * saved PDF by its path.
 */
package au.com.lordaro.torrinix.android.payslip.view

import au.com.lordaro.torrinix.android.core.util.ListView

import io.reactivex.disposables.Disposable

interface PaySlipView : ListView {

    fun showErrorDialog(title: Int, message: Int)

    fun showProgressDialog(message: Int, disposable:Disposable?)

    fun hideProgressDialog()

    fun openPdf(payslipPath: String)
}
