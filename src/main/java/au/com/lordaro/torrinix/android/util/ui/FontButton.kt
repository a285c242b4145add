/*
 * Button that applies the app typeface matching an integer font style read from its XML attributes
 * during construction.
 */
package au.com.lordaro.torrinix.android.util.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import au.com.lordaro.torrinix.android.Styleable
import au.com.lordaro.torrinix.android.util.Fonts

class FontButton(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs) {

    init {
        applyFontAttributes(context, attrs, 0)
    }

    private fun applyFontAttributes(context : Context, attrs: AttributeSet?, defStyle : Int) {
        var fontStyle = 0
        attrs?.let {
            val valueArray = context.theme.obtainStyledAttributes(attrs,
                    Styleable.secondAttrIds, defStyle, 0)
            try {
                // Index 0 of the styleable set holds the font style. A missing value gives style
                // 0, as does a null attribute set. Recycling in finally releases the array even if
                // the read throws.
                fontStyle = valueArray.getInt(0, 0)
            } finally {
                valueArray.recycle()
            }
        }

        typeface = Fonts.getTypefaceForStyle(fontStyle)
    }
}
