package au.com.lordaro.torrinix.android.util.ui

import android.view.View

/**
 * Set [View]s visibility depending on the value of [visible] and the passed
 * [hiddenVisibility] which defaults to [View.GONE].
 *
 * Note: when [hiddenVisibility] is set to be [View.GONE], the [View] is
 * resized.
 */
fun View.setVisibleOr(visible: Boolean, hiddenVisibility: Int = View.GONE) {
    // Any hidden value may be passed, e.g. View.INVISIBLE keeps the view's layout space; true
    // always gives VISIBLE.
    visibility = if (visible) View.VISIBLE else hiddenVisibility
}

/** The same, with the view as the first argument, as the list screens call it. */
fun setVisibleOr(view: View, visible: Boolean) = view.setVisibleOr(visible)
