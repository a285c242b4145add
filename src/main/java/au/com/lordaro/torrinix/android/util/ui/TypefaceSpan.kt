/*
 * Text span that swaps in a typeface loaded by name, both when drawing and when measuring. It
 * keeps any bold or italic style the paint already had.
 */
package au.com.lordaro.torrinix.android.util.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import au.com.lordaro.torrinix.android.util.Fonts

class TypefaceSpan(private val typefaceName: String) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) {
        applyTypeface(tp, typefaceName)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typefaceName)
    }

    private fun applyTypeface(paint: Paint, fontName: String) {
        // A paint with no typeface counts as style 0, which is plain.
        val oldStyle = paint.typeface?.run { style } ?: 0
        val font: Typeface = Typeface.create(Fonts.loadTypeface(fontName), oldStyle)
        // Style bits the paint asked for but the loaded font lacks are faked. For example, old
        // style BOLD_ITALIC on a font with only BOLD leaves ITALIC, so the text is skewed by
        // -0.25.
        val fake = oldStyle and font.style.inv()
        if ((fake and Typeface.BOLD) != 0) {
            paint.isFakeBoldText = true
        }
        if ((fake and Typeface.ITALIC) != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = font
    }
}
