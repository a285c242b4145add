/*
 * Draws a drawable divider under each attached RecyclerView child. Each divider spans the list's
 * width between its left and right padding.
 */
package au.com.lordaro.torrinix.android.util.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
    context: Context,
    @DrawableRes dividerResId: Int
) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = ContextCompat.getDrawable(context, dividerResId)

    private var skipLast: Boolean = false

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // Only children currently attached to the RecyclerView get a divider, not every adapter
        // position.
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            if (skipLast && i + 1 == childCount) break
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height. For example, bottom 200, margin 8 and height 2 draw from 208 to
            // 210.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider!!.intrinsicHeight

            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(c)
        }
    }
}
