/*
 * View contract for the P60 list, adding file opening and a progress dialog.
 */
package au.com.lordaro.torrinix.android.p60.contract

import au.com.lordaro.torrinix.android.core.util.ListView
import io.reactivex.disposables.Disposable

interface P60ListView : ListView {

    fun openFile(path: String)

    /**
     * message is a string resource id.
     */
    fun showProgressDialog(message: Int, d: Disposable?)

    fun hideProgressDialog()
}
