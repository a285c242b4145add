package au.com.lordaro.torrinix.android.view.inset

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

/**
 * A LinearLayout that keeps its content clear of the status bar: the top window inset is added to
 * its top padding.
 */
class InsetLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val initialPaddingTop = paddingTop

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        setPadding(paddingLeft, initialPaddingTop + insets.systemWindowInsetTop, paddingRight, paddingBottom)
        return insets
    }
}
