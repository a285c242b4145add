/*
 * Screen contract for the document list. It extends ListView with opening a file by path, progress
 * and alert dialogs given as resource ids, and scrolling to the top.
 */
package au.com.lordaro.torrinix.android.documentlist.view

import au.com.lordaro.torrinix.android.core.util.ListView
import io.reactivex.disposables.Disposable

interface DocumentListView : ListView {
    fun openFile(path: String)
    fun showProgressDialog(resource: Int, disposable: Disposable?)
    fun hideProgressDialog()
    fun scrollToTop()
    fun showWarningDialog(resource: Int)
    fun showErrorDialog(titleResource: Int, message: Int)
}
