/*
 * Tints a layered spinner background. The first layer takes the main color. Inside the second
 * layer, the arrow background takes the arrow color and the second background takes the main
 * color.
 */
package au.com.lordaro.torrinix.android.branding

import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import au.com.lordaro.torrinix.android.R

fun Drawable.applyBrandingToSpinnerBackground(color: Int, arrowColor: Int) {
    // A drawable that is not a LayerDrawable is left untouched. Otherwise layer 0 must be a
    // ColorDrawable and layer 1 a LayerDrawable holding both layer ids.
    val layer2 = this as? LayerDrawable
    layer2?.let {
        val curvesBg = layer2.getDrawable(0) as ColorDrawable
        curvesBg.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        val arrowBgLayer = layer2.getDrawable(1) as LayerDrawable
        val arrowBg = arrowBgLayer.findDrawableByLayerId(R.id.spinner_arrow_bg)
        arrowBg.setColorFilter(arrowColor, PorterDuff.Mode.SRC_IN)
        val arrowBg2 = (layer2.getDrawable(1) as LayerDrawable).findDrawableByLayerId(R.id.spinner_bg_2)
        arrowBg2.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}

/** The same, with the drawable as the first argument, as the list screens call it. */
@JvmName("applyBrandingToSpinnerBackgroundOf")
fun applyBrandingToSpinnerBackground(drawable: Drawable, color: Int, arrowColor: Int) =
    drawable.applyBrandingToSpinnerBackground(color, arrowColor)
