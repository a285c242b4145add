/*
 * Turns an editable flag into EDITABLE, or EDIT_OFF when false.
 */
package au.com.lordaro.torrinix.android.adapter

fun editableType(editable: Boolean): ItemType = if (editable) ItemType.EDITABLE else ItemType.EDIT_OFF
