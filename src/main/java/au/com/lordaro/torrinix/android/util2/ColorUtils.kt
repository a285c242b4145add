/*
 * Helpers for judging color brightness and parsing color strings with a fallback.
 */
package au.com.lordaro.torrinix.android.util2

import android.graphics.Color
import android.text.TextUtils

object ColorUtils {

    /**
     * Return true if the color is light, return false otherwise.
     */
    @JvmStatic
    fun isLightColor(color: Int): Boolean {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        // Weighted channel sum with alpha ignored: white gives 255 and counts as light, while pure
        // red gives about 76 and counts as dark.
        val v = 0.299 * red + 0.587 * green + 0.114 * blue
        return v > 186
    }

    fun parseColorOrDefault(colorString: String?, defaultColor: Int): Int {
        // A null or empty string, or one that parseColor rejects, returns defaultColor.
        if (!TextUtils.isEmpty(colorString)) {
            try {
                return Color.parseColor(colorString)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        return defaultColor
    }
}
