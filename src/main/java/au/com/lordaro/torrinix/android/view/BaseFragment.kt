/*
 * Base fragment that forwards launching, rating prompts and progress dialogs to its host activity.
 */
package au.com.lordaro.torrinix.android.view

import androidx.fragment.app.Fragment
import au.com.lordaro.torrinix.android.TransitionManager
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import io.reactivex.disposables.Disposable

abstract class BaseFragment : Fragment() {

    /**
     * Every member casts the host to BaseActivity, so they work only while the fragment is
     * attached to one.
     */
    val activityLauncher: TransitionManager
        get() = (activity as BaseActivity).activityLauncher

    fun promptPlaystoreRatingDialog() {
        (activity as BaseActivity).promptPlaystoreRatingDialog()
    }

    fun showProgressDialog(message: Int, disposable: Disposable?) {
        (activity as BaseActivity).showProgressDialog(message, *listOfNotNull(disposable).toTypedArray())
    }

    fun hideProgressDialog() {
        (activity as BaseActivity).hideProgressDialog()
    }
}
