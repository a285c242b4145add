/*
 * Open text view that applies the app typeface for an integer font style read from XML at
 * construction. It can later switch typeface through a FontType whose value is the same style
 * number.
 */
package au.com.lordaro.torrinix.android.util.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import au.com.lordaro.torrinix.android.Styleable
import au.com.lordaro.torrinix.android.util.Fonts

open class FontTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    /**
     * Each value is the style number passed to Fonts. For example, TITLE passes 2, the same as
     * setting style 2 in XML.
     */
    enum class FontType(val value: Int) {
        BODY(0),
        BODY_2(1),
        TITLE(2),
    }

    init {
        applyFontAttributes(context, attrs, 0)
    }

    private fun applyFontAttributes(context : Context, attrs: AttributeSet?, defStyle : Int) {
        var fontStyle = 0
        attrs?.let {
            val valueArray = context.theme.obtainStyledAttributes(attrs,
                Styleable.sixthAttrIds, defStyle, 0)
            try {
                // Index 0 of the styleable set holds the style. It falls back to 0, which matches
                // BODY, when the value or the attribute set is absent.
                fontStyle = valueArray.getInt(0, 0)
            } finally {
                valueArray.recycle()
            }
        }

        typeface = Fonts.getTypefaceForStyle(fontStyle)
    }

    fun setFontType(fontType: FontType) {
        typeface = Fonts.getTypefaceForStyle(fontType.value)
    }
}
