/*
 * Display state of an Item: shown only, disabled (EDIT_OFF), or editable.
 */
package au.com.lordaro.torrinix.android.adapter

enum class ItemType {
    DISPLAY,
    EDIT_OFF,
    EDITABLE
}
