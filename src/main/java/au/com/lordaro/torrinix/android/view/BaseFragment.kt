package au.com.lordaro.torrinix.android.view

import androidx.fragment.app.Fragment
import au.com.lordaro.torrinix.android.TransitionManager
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import i.a.y.c

/**
 * Each member casts the host activity to BaseActivity. The fragment must be attached to one, or
 * the cast throws.
 */
abstract class BaseFragment : Fragment() {

    val activityLauncher: TransitionManager
        get() = (activity as BaseActivity).activityLauncher

    fun promptPlaystoreRatingDialog() {
        (activity as BaseActivity).promptPlaystoreRatingDialog()
    }

    fun showProgressDialog(message: Int, disposable: c?) {
        (activity as BaseActivity).showProgressDialog(message, disposable)
    }

    fun hideProgressDialog() {
        (activity as BaseActivity).hideProgressDialog()
    }
}
