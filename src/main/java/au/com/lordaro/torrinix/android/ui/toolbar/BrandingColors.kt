/*
 * Picks the toolbar background and text colours. The dark_mode resource chooses both the default
 * colour and which branding field is read. Each branding colour code is handed to
 * ColorUtils.parseColorOrDefault with that default as the fallback. The text colour depends on the
 * resolved background, so every text lookup resolves the background first.
 */
package au.com.lordaro.torrinix.android.ui.toolbar

import android.app.Activity
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.util2.ColorUtils
import com.torrinix.service.branding.BrandingDto

/**
 * Resolves branding background and text colours from [BrandingDto] data,
 * respecting the dark-mode configuration.
 */
object BrandingColors {

    @ColorInt
    @JvmStatic
    fun resolveBackgroundColor(brandingDto: BrandingDto?, activity: Activity): Int {
        val isDarkMode = activity.resources.getBoolean(R.bool.dark_mode)
        // The defaults are the platform black in dark mode and white otherwise, read through the
        // application context rather than the activity.
        val resourceId = if (isDarkMode) android.R.color.black else android.R.color.white
        val context = TorriNixApplication.getInstance()
        var color = ContextCompat.getColor(context, resourceId)
        // A null brandingDto keeps the platform default.
        brandingDto?.let {
            val colorCode = if (isDarkMode) {
                it.darkModeBackgroundColour
            } else {
                it.backgroundColour
            }
            color = ColorUtils.parseColorOrDefault(colorCode, color)
        }
        return color
    }

    @JvmStatic
    fun isLightBackground(brandingDto: BrandingDto?, activity: Activity): Boolean =
            ColorUtils.isLightColor(resolveBackgroundColor(brandingDto, activity))

    @ColorInt
    @JvmStatic
    fun resolveTextColor(brandingDto: BrandingDto?, activity: Activity): Int {
        val isDarkMode = activity.resources.getBoolean(R.bool.dark_mode)
        // dark text on a light background, light text otherwise
        var color = if (isLightBackground(brandingDto, activity)) {
            Color.BLACK
        } else {
            Color.WHITE
        }
        brandingDto?.let {
            val colorCode = if (isDarkMode) {
                it.darkModeTextColour
            } else {
                it.textColour
            }
            color = ColorUtils.parseColorOrDefault(colorCode, color)
        }
        return color
    }
}
