/*
 * A break row showing two key/value pairs, told apart from sibling rows by its position.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.view.recycleview.DoubleKeyValueItem
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueData

class BreakTimesheetDoubleKeyValueItem(tag: String, keyValue1: KeyValueData, keyValue2: KeyValueData, val position: Int)
    : DoubleKeyValueItem(tag, keyValue1, keyValue2) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BreakTimesheetDoubleKeyValueItem) return false
        if (!super.equals(other)) return false

        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + position
        return result
    }

    /**
     * Offsets the inherited id by position, so breaks that share a base id get distinct ids: base
     * 100 at position 2 gives 102. Position is also part of equals and hashCode.
     */
    override val id: Long
        get() = super.id + position
}
