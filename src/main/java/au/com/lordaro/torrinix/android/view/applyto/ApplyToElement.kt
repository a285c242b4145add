/*
 * Holds one date row for the apply-to dialog and answers ItemViewHolder's ViewItem queries from
 * its fields. Being Serializable lets a list of these travel through fragment arguments. Its name
 * is the date formatted with DISPLAY_DAY_DATE_FORMAT.
 */
package au.com.lordaro.torrinix.android.view.applyto

import au.com.lordaro.torrinix.android.view.common.dialog.util.ItemViewHolder
import core.common.util.date.DISPLAY_DAY_DATE_FORMAT
import java.io.Serializable
import java.util.Date

data class ApplyToElement(
        val date: Date,
        val selected: Boolean = false,
        val isStartDate: Boolean = false,
        private val showDivider: Boolean = false) : Serializable, ItemViewHolder.ViewItem {

    override fun isDividerVisible(): Boolean = showDivider

    override fun isSelected(): Boolean {
        return selected
    }

    // The start date cannot be toggled
    override fun isEnabled(): Boolean = !isStartDate

    override fun getName(): String = DISPLAY_DAY_DATE_FORMAT.format(date)
}
