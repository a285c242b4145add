/*
 * Extension functions that style a TextView as a badge, a status pill or a label. The badge and
 * status styles each set gravity, a background drawable, text color, padding, all caps and a pixel
 * text size from dimension resources. They switch a FontTextView to BODY_2. The color badge tints
 * one drawable in code, while the status styles pick a drawable for each BadgeStatus.
 * applyBadgeStatusStyle and the ViewStyles object only forward to these extensions, with the view
 * passed as an argument.
 */
package au.com.lordaro.torrinix.android.view

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.util.ui.FontTextView
import au.com.lordaro.torrinix.android.util2.ColorUtils

/**
 * Badge background tinted with the given color; text is black on light colors, white otherwise.
 */
fun TextView.applyBadgeStyle(color: Int, isAllCaps: Boolean) {
    // Holds a framework color resource id, not a color value; setTextColor resolves it below.
    val textColor = if (ColorUtils.isLightColor(color)) {
        android.R.color.black
    } else {
        android.R.color.white
    }

    gravity = Gravity.CENTER
    minWidth = context.resources.getDimensionPixelOffset(R.dimen.badge_min_width)
    // The drawable must be set before the next line. The cast there assumes bg_badge_role inflates
    // to a GradientDrawable and throws a ClassCastException otherwise.
    setBackgroundResource(R.drawable.bg_badge_role)
    (background as GradientDrawable).setColor(color)
    setTextColor(ContextCompat.getColor(context, textColor))
    setPadding(
        resources.getDimensionPixelOffset(R.dimen.badge_padding_start),
        resources.getDimensionPixelOffset(R.dimen.badge_padding_top),
        resources.getDimensionPixelOffset(R.dimen.badge_padding_end),
        resources.getDimensionPixelOffset(R.dimen.badge_padding_bottom)
    )
    this.isAllCaps = isAllCaps
    // Only a FontTextView has a font type; a plain TextView keeps its typeface.
    if (this is FontTextView) {
        setFontType(FontTextView.FontType.BODY_2)
    }
    // The size is given in raw pixels because getDimensionPixelOffset has already converted the
    // dimension; passing it as sp would scale it a second time.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.status_text_size)
        .toFloat())
}

fun TextView.applyLabelStyle(status: EmphasisLevel) {
    // Both levels use the primary text color. They differ only in font, and only when the view is
    // a FontTextView.
    when (status) {
        EmphasisLevel.DEFAULT,
        EmphasisLevel.IMPORTANT -> {
            setTextColor(ContextCompat.getColor(context, R.color.primary_text))

            if (this is FontTextView) {
                // This when is used as a value, so it must cover every EmphasisLevel; a new level
                // needs a branch both here and in the outer when.
                val fontType = when (status) {
                    EmphasisLevel.DEFAULT -> FontTextView.FontType.BODY
                    EmphasisLevel.IMPORTANT -> FontTextView.FontType.BODY_2
                }

                setFontType(fontType)
            }
        }
    }
}

fun TextView.applyBadgeStyle(status: BadgeStatus) {
    // Each status maps to a predefined drawable, and the when covers every status, so a new
    // BadgeStatus value will not compile until it gets a branch.
    val background = when (status) {
        BadgeStatus.DEFAULT -> R.drawable.bg_badge_default
        BadgeStatus.PRIMARY -> R.drawable.bg_badge_primary
        BadgeStatus.SUCCESS -> R.drawable.bg_badge_success
        BadgeStatus.WARNING -> R.drawable.bg_badge_warning
        BadgeStatus.DANGER -> R.drawable.bg_badge_danger
    }

    applyBadgeStyleWithColor(background)
}

/**
 * Unlike the color overload, this uses the drawable resource as it is, and the text is always
 * white and always all caps.
 */
fun TextView.applyBadgeStyleWithColor(background: Int) {
    gravity = Gravity.CENTER
    minWidth = context.resources.getDimensionPixelOffset(R.dimen.badge_min_width)
    setBackgroundResource(background)
    setTextColor(ContextCompat.getColor(context, android.R.color.white))
    setPadding(
        resources.getDimensionPixelOffset(R.dimen.badge_padding_start),
        resources.getDimensionPixelOffset(R.dimen.badge_padding_top),
        resources.getDimensionPixelOffset(R.dimen.badge_padding_end),
        resources.getDimensionPixelOffset(R.dimen.badge_padding_bottom)
    )
    isAllCaps = true
    (this as? FontTextView)?.apply {
        setFontType(FontTextView.FontType.BODY_2)
    }
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.status_text_size)
        .toFloat())
}

/**
 * Status pills use their own padding dimensions and a text color for each status, but share the
 * badge text size. No minimum width is set, unlike for badges.
 */
fun TextView.applyStatusStyle(status: BadgeStatus) {
    val textColor = when (status) {
        BadgeStatus.DEFAULT -> R.color.status_default_txt_color
        BadgeStatus.PRIMARY -> R.color.status_primary_txt_color
        BadgeStatus.SUCCESS -> R.color.status_success_txt_color
        BadgeStatus.WARNING -> R.color.status_warning_txt_color
        BadgeStatus.DANGER -> R.color.status_danger_txt_color
    }

    val background = when (status) {
        BadgeStatus.DEFAULT -> R.drawable.bg_status_default
        BadgeStatus.PRIMARY -> R.drawable.bg_status_primary
        BadgeStatus.SUCCESS -> R.drawable.bg_status_success
        BadgeStatus.WARNING -> R.drawable.bg_status_warning
        BadgeStatus.DANGER -> R.drawable.bg_status_danger
    }

    gravity = Gravity.CENTER
    setBackgroundResource(background)
    setTextColor(ContextCompat.getColor(context, textColor))
    setPadding(
        resources.getDimensionPixelOffset(R.dimen.status_padding_start),
        resources.getDimensionPixelOffset(R.dimen.status_padding_top),
        resources.getDimensionPixelOffset(R.dimen.status_padding_end),
        resources.getDimensionPixelOffset(R.dimen.status_padding_bottom)
    )
    isAllCaps = true
    (this as? FontTextView)?.apply {
        setFontType(FontTextView.FontType.BODY_2)
    }
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(R.dimen.status_text_size)
        .toFloat())
}

/**
 * A warning or other status badge on a count; the same style as [applyBadgeStyle] with a status.
 */
fun applyBadgeStatusStyle(view: TextView, status: BadgeStatus) = view.applyBadgeStyle(status)

/**
 * The styles above for callers that pass the view as the first argument.
 */
object ViewStyles {
    // Each member forwards its arguments unchanged, so any style change belongs in the extensions
    // above.
    fun applyStatusStyle(view: TextView, status: BadgeStatus) = view.applyStatusStyle(status)

    // Gives the status badge from applyBadgeStyle, not the status pill from applyStatusStyle.
    fun applyBadgeStatusStyle(view: TextView, status: BadgeStatus) = view.applyBadgeStyle(status)

    fun applyLabelStyle(view: TextView, status: EmphasisLevel) = view.applyLabelStyle(status)

    // The color is a color value, not a resource id, because it is passed straight to the
    // drawable's setColor.
    fun applyBadgeStyle(view: TextView, color: Int, isAllCaps: Boolean) = view.applyBadgeStyle(color, isAllCaps)
}
