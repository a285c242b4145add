/*
 * Defines a list row that is only a blank spacer: binding finds the space view in the row layout,
 * sets its height from one of three named sizes and paints it with a color resource. The row id is
 * the hash of a class name joined to the caller's key. Equality and hashing add the size and the
 * color to the base item's checks, so two spacers with the same key, size and color compare equal.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

class SpaceItem(
    key: String,
    @Size private val mSize: String,
    private val backgroundColor: Int = R.color.bg_secondary
) : Item(
    (javaClass.simpleName + key).hashCode().toLong(),
    layoutId = R.layout.space_item
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpaceItem) return false
        if (!super.equals(other)) return false

        if (mSize != other.mSize) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mSize.hashCode()
        result = 31 * result + backgroundColor
        return result
    }

    private fun applyBackgroundColor(view: View, @ColorRes color: Int): View {
        return view.apply {
            setBackgroundColor(ContextCompat.getColor(context, color))
        }
    }

    /**
     * Maps the size name to a dimension resource in whole pixels. Any name other than small,
     * medium or large throws, but only when the row is bound, not when it is built.
     */
    private fun applySize(view: View, @Size size: String): View {
        val height = when (size) {
            "small" -> view.resources.getDimensionPixelOffset(R.dimen.space_small)
            "medium" -> view.resources.getDimensionPixelOffset(R.dimen.space_medium)
            "large" -> view.resources.getDimensionPixelOffset(R.dimen.space_large)
            else -> throw IllegalArgumentException("size $size not supported yet")
        }
        // Replaces the view's layout params, so the width always fills the parent and the height
        // is the value looked up above.
        return view.apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
        }
    }

    override fun onBindViewHolder(
        viewHolder: ItemViewHolder2,
        position: Int,
        listener: () -> ItemActionListener?
    ) {
        val space = viewHolder.itemView
            .findViewById<View>(R.id.space)
        applySize(space, mSize)
        applyBackgroundColor(space, backgroundColor)
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Size

    companion object
}
