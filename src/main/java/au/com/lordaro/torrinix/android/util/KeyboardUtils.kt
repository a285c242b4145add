package au.com.lordaro.torrinix.android.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard shown for the given view. A null view (for example no current focus)
 * leaves the keyboard as it is.
 */
object KeyboardUtils {

    @JvmStatic
    fun hideKeyboard(context: Context, view: View?) {
        if (view == null) return
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
