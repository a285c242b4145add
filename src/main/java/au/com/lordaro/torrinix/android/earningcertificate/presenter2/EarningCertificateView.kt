/*
 * Screen contract for earning certificates that adds progress dialogs, PDF opening and error
 * dialogs to the shared list view.
 */
package au.com.lordaro.torrinix.android.earningcertificate.presenter2

import au.com.lordaro.torrinix.android.core.util.ListView
import io.reactivex.disposables.Disposable

interface EarningCertificateView: ListView {
    fun showProgressDialog(messageRes: Int, disposable: Disposable?)
    fun hideProgressDialog()
    fun openPdf(fileName: String)
    fun showErrorDialog(titleRes: Int, messageRes: Int)
}
