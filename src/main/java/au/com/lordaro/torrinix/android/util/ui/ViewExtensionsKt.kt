/*
 * Extension that rounds a view's top corners by clipping it to an outline. The radius is a
 * dimension scaled by a factor.
 */
package au.com.lordaro.torrinix.android.util.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import au.com.lordaro.torrinix.android.R

fun View.roundTopCorners(flagSelected: Float = 1.0f) {
    val cornerRadius = resources.getDimensionPixelOffset(R.dimen.cardViewCornerRadiusBottomSheet) * flagSelected
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline reaches one radius below the view, so its rounded bottom corners fall
            // outside the view and only the top stays round.
            outline.setRoundRect(0, 0, view.width, (view.height + cornerRadius).toInt(), cornerRadius)
        }
    }
    // A factor of 0 gives radius 0, which turns clipping off.
    clipToOutline = cornerRadius > 0
}
