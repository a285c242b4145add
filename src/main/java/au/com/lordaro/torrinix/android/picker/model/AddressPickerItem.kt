package au.com.lordaro.torrinix.android.picker.model

import java.io.Serializable

/**
 * An address picked from the UK address suggestions, or typed in (isManualEntry). Returned as
 * the Serializable extra "item".
 */
data class AddressPickerItem(
    val looseAddress: String,
    val subtitle: String? = null,
    val fullAddress: String,
    val isManualEntry: Boolean
) : Serializable
