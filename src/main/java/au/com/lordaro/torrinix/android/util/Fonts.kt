/*
 * Turns text into spannables styled with one of two bundled font assets, regular or semibold, and
 * loads those fonts as typefaces. The text helpers read string resources through the application
 * instance and then wrap the whole string in a TypefaceSpan. The typeface properties and
 * getTypefaceForStyle go through loadTypeface, which keeps each loaded font in a shared cache
 * keyed by asset path.
 */
package au.com.lordaro.torrinix.android.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.util.ui.TypefaceSpan
import java.util.HashMap

object Fonts {
    /**
     * Filled lazily by loadTypeface; a font that fails to load is never stored, so later calls try
     * it again.
     */
    private val typefaceCache = HashMap<String, Typeface>()

    val regularTypeface: Typeface?
        get() = loadTypeface("proxima-nova-soft-regular.otf")

    fun getRegularText(stringRes: Int): SpannableString {
        return spannableFromResource(stringRes, "proxima-nova-soft-regular.otf")
    }

    fun getRegularText(text: String): SpannableString {
        return spannableWithFont(text, "proxima-nova-soft-regular.otf")
    }

    /**
     * The name some screens use for [getRegularText] with a string resource.
     */
    fun getRegularTextFromResource(stringRes: Int): SpannableString = getRegularText(stringRes)

    fun spannableFromResource(stringRes: Int, assetPath: String): SpannableString {
        val text = TorriNixApplication.instance.getString(stringRes)
        return spannableWithFont(text, assetPath)
    }

    fun spannableWithFont(text: String, assetPath: String): SpannableString {
        val spannableString = SpannableString(text)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text that is later inserted at either end out of the
        // font.
        spannableString.setSpan(TypefaceSpan(assetPath), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Title font is the semibold font
     */
    val titleTypeface: Typeface?
        get() = loadTypeface("proxima-nova-soft-semibold.otf")

    fun getSemiboldText(stringRes: Int): SpannableString {
        return spannableFromResource(stringRes, "proxima-nova-soft-semibold.otf")
    }

    fun getSemiboldText(text: String): SpannableString {
        return spannableWithFont(text, "proxima-nova-soft-semibold.otf")
    }

    /**
     * The name most screens use for [getSemiboldText] with a string resource.
     */
    fun getSemiboldTextFromResource(stringRes: Int): SpannableString = getSemiboldText(stringRes)

    /**
     * Heading font is the semibold font
     */
    val headingTypeface: Typeface?
        get() = loadTypeface("proxima-nova-soft-semibold.otf")

    fun loadTypeface(assetPath: String): Typeface? {
        var typeface: Typeface? = null
        try {
            if (!typefaceCache.containsKey(assetPath)) {
                typefaceCache[assetPath] = Typeface.createFromAsset(TorriNixApplication.instance.assets, assetPath)
            }
            typeface = typefaceCache[assetPath]
        } catch (e: RuntimeException) {
            // the font could not be loaded; null is returned
        }

        return typeface
    }

    /**
     * BOLD and ITALIC both get the semibold font, through headingTypeface and titleTypeface;
     * NORMAL and every other style, such as BOLD_ITALIC, get the regular one.
     */
    fun getTypefaceForStyle(style: Int): Typeface? {
        return when (style) {
            Typeface.NORMAL -> regularTypeface
            Typeface.BOLD -> headingTypeface
            Typeface.ITALIC -> titleTypeface
            else -> regularTypeface
        }
    }
}
