/*
 * Carries the picker's title and label resources, any suburb to prefill, and whether raw user
 * input may be selected, serialized through the intent.
 */
package au.com.lordaro.torrinix.android.picker.view.activity

import java.io.Serializable

data class SuburbPickerOptions(val titleRes: Int,
                               val labelOnlyRes: Int,
                               val labelFullRes: Int,
                               val existingSuburb: String?,
                               val canSelectUserInput: Boolean) : Serializable
