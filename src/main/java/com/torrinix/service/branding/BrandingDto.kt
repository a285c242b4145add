/*
 * Holds branding settings: logo and background image URLs plus colour strings, each with dark-mode
 * variants where present, mapped by Gson to JSON keys of the same names and marked Serializable.
 */
package com.torrinix.service.branding

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable, so readers must handle absent values; only backgroundColour and
 * textColour carry hex defaults when no value is supplied.
 */
data class BrandingDto(
    @SerializedName("logoUrl") val logoUrl: String? = null,
    @SerializedName("darkModeLogoUrl") val darkModeLogoUrl: String? = null,
    @SerializedName("backgroundImageUrl") val backgroundImageUrl: String? = null,
    @SerializedName("backgroundColour") val backgroundColour: String? = "#00A3FF",
    @SerializedName("darkModeBackgroundColour") val darkModeBackgroundColour: String? = null,
    @SerializedName("textColour") val textColour: String? = "#FFFFFF",
    @SerializedName("darkModeTextColour") val darkModeTextColour: String? = null,
    @SerializedName("textHoverColour") val textHoverColour: String? = null,
    @SerializedName("textSecondaryColour") val textSecondaryColour: String? = null,
    @SerializedName("darkModeSecondaryTextColour") val darkModeSecondaryTextColour: String? = null,
) : Serializable
