/*
 * A list item for adding an entry on a date. Binding rebuilds an extra content area: first one
 * option per distinct leave category not yet added, then one option per roster shift showing its
 * start and end times. A tap passes the current adapter position and date to a listener that
 * implements OnClickListener. The id comes from the class name and the formatted date, while
 * equality and hashCode also include text and Data.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import android.view.LayoutInflater
import app.date.toDate
import app.datetime.DatePattern
import app.date.format.formatDate
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder
import au.com.lordaro.torrinix.android.binding.AddTimesheetOptionBinding
import au.com.lordaro.torrinix.android.binding.DividerAdditionalContentBinding
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import com.torrinix.service.leave.model.LeaveRequestDto
import com.torrinix.service.shift.ShiftDto
import java.util.Date

class AddItem(val date: Date, val text: String, val data: Data) : Item(
    id = "${AddItem::class.java.simpleName} ${date.formatDate()}".hashCode(),
    layout = R.layout.item_add_timesheet
) {
    data class Data(
        val listRosterShifts: List<ShiftDto>,
        val leavesNotAddedYet: List<LeaveRequestDto>
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddItem) return false
        if (!super.equals(other)) return false

        if (date != other.date) return false
        if (text != other.text) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemActionListener?) {
        with(DividerAdditionalContentBinding.bind(viewHolder.itemView)) {
            txt.text = this@AddItem.text
            // Views are recycled, so options from an earlier bind are cleared first; without this,
            // they would pile up on every rebind.
            layoutAdditionalContent.removeAllViews()

            // Leaves are ordered by id, those without a category name are dropped and repeats are
            // removed, so two requests in the same category produce one row; names are trimmed
            // when shown.
            data.leavesNotAddedYet.sortedBy { it.id }.mapNotNull { it.categoryName }
                .distinct().forEach { leaveName ->
                    AddTimesheetOptionBinding.inflate(
                        LayoutInflater.from(layoutAdditionalContent.context),
                        layoutAdditionalContent,
                        false
                    ).also { option ->
                        with(option) {
                            txt.text = leaveName.trim()
                            img.setImageResource(R.drawable.ic_action_leave_selected)
                            img.setPadding(0, 0, 0, 0)
                            // Appending at childCount keeps each new row after the ones before it,
                            // so leave rows come first in their sorted order.
                            layoutAdditionalContent.addView(root, layoutAdditionalContent.childCount)
                        }
                    }
                }

            // Roster shifts are sorted by start time and labelled "start - end" in the default
            // time pattern.
            data.listRosterShifts.sortedBy { it.startTime.toDate() }.forEach { rosterShiftDto ->
                AddTimesheetOptionBinding.inflate(
                    LayoutInflater.from(layoutAdditionalContent.context),
                    layoutAdditionalContent,
                    false
                ).also { option ->
                    with(option) {
                        txt.text =
                            "${rosterShiftDto.startTime.toDate().formatDate(DatePattern.DEFAULT_TIME)} - ${rosterShiftDto.endTime.toDate()
                                .formatDate(DatePattern.DEFAULT_TIME)}"
                        img.setImageResource(R.drawable.ic_roster_full)
                        // Roster icons are inset on every side by a dimension resource, unlike
                        // leave icons, whose padding is set to zero.
                        val padding = img.resources.getDimensionPixelSize(R.dimen.timesheet_add_item_roster_padding)
                        img.setPadding(padding, padding, padding, padding)
                        layoutAdditionalContent.addView(root, layoutAdditionalContent.childCount)
                    }
                }
            }

            // Divider visibility follows isShowDivider from the base Item.
            divider.divider.setVisibleOr(isShowDivider)

            // As with the break item, the position is taken at click time through adapterPosition.
            root.setOnClickListener {
                (listener() as? OnClickListener)?.onClickAdd(viewHolder.adapterPosition, date)
            }
        }
    }


    interface OnClickListener {
        fun onClickAdd(position: Int, date: Date)
    }
}
