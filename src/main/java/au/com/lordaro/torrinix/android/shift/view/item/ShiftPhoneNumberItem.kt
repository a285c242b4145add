/*
 * Shows an employee phone number as a key-value row with a fixed label and a divider, displaying
 * the formatted number and also holding the raw one. equals and hashCode add both numbers to the
 * base item's, so rows with the same formatted text but different raw numbers are unequal.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

class ShiftPhoneNumberItem(
        val formattedNumber: String?,
        val rawNumber: String?
) : KeyValueItem(
        mTag = "Employee Phone Number",
        key = "Employee Phone Number",
        value = formattedNumber,
        showDivider = true
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShiftPhoneNumberItem) return false
        if (!super.equals(other)) return false

        if (formattedNumber != other.formattedNumber) return false
        if (rawNumber != other.rawNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (formattedNumber?.hashCode() ?: 0)
        result = 31 * result + (rawNumber?.hashCode() ?: 0)
        return result
    }

}
