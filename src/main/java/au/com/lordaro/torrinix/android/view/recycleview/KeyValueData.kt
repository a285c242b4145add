/*
 * Immutable row data: a key, an optional value and hint, plus display and enable flags.
 */
package au.com.lordaro.torrinix.android.view.recycleview

data class KeyValueData(
    val key: String,
    val value: String?,
    val hintText: String? = null,
    val overrideTextColor: Int? = null,
    val icon: Int = 0,
    val canShow: Boolean = true,
    val isEnabled: Boolean = true
)
