/*
 * Image view that tints whatever it shows with a single color. The color starts from the first
 * styled attribute, falling back to black. It can be changed at runtime and is reapplied after
 * each image resource change.
 */
package au.com.lordaro.torrinix.android.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import au.com.lordaro.torrinix.android.Styleable

class ColorFilterImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    /**
     * This holds the current tint so it can be reapplied whenever the image changes.
     */
    private var colorFilter = DEFAULT_COLOR

    init {
        readAttributes(attrs)
    }

    private fun applyColorFilter() {
        // SRC_IN keeps the image's alpha and replaces its color, so the shape is drawn flat in the
        // tint color.
        this.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
    }

    private fun readDefaultColor(array: TypedArray?): Int {
        var color = DEFAULT_COLOR
        if (array != null) {
            // A plain color or a selector both give a ColorStateList here; only its default color
            // is used, so the tint ignores view state.
            val colorStateList = array.getColorStateList(0)
            if (colorStateList != null) {
                color = colorStateList.defaultColor
            }
        }
        return color
    }

    private fun readAttributes(attrs: AttributeSet) {
        var typedArray: TypedArray? = null
        try {
            // The finally block recycles the TypedArray even if reading or applying the color
            // throws.
            typedArray = context.obtainStyledAttributes(attrs, Styleable.firstAttrIds)
            colorFilter = readDefaultColor(typedArray)
            applyColorFilter()
        } finally {
            if (typedArray != null) {
                typedArray.recycle()
            }
        }
    }

    fun setFilterColor(color: Int) {
        colorFilter = color
        applyColorFilter()
    }


    override fun setImageResource(resId: Int) {
        // The stored tint is reapplied after the new drawable is set so that it is tinted too.
        super.setImageResource(resId)
        applyColorFilter()
    }

    companion object {

        private const val DEFAULT_COLOR = Color.BLACK
    }
}
