/*
 * Binds one timesheet entry's Data to a row built from the list_timesheet layout. The item id is
 * hashed from the entry id alone, while equals and hashCode also compare the Data, so a changed
 * entry keeps its id but no longer counts as equal. onBindViewHolder chooses the time text, sync
 * icon, duration row, optional location and type rows, status badge, note and attachment icons,
 * click forwarding and divider from those fields.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.date.DateUtils
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.DurationFormatter
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.ViewStyles
import java.io.Serializable
import java.util.Date

/**
 * The id comes from hashing "TimesheetItem 42" for entry 42, so it stays the same across rebuilds
 * and ignores every other field.
 */
class TimesheetItem(val data: TimesheetItem.Data) : Item("TimesheetItem ${data.id}".hashCode().toLong(), true, layoutId = R.layout.list_timesheet) {

    data class Data(
        val id: Long,
        val isUnitBasedWorkType: Boolean,
        val synched: Boolean,
        val syncAttempted: Boolean,
        val syncError: String?,
        val units: Float,
        val unitType: String?,
        val startDate: Date?,
        val endDate: Date?,
        val totalDurationInMinutes: Long,
        val locationName: String?,
        val workTypeName: String?,
        val statusId: Int,
        val status: String?,
        val hasNotes: Boolean,
        val hasAttachments: Boolean
    ) : Serializable

    /**
     * Data is a data class, so comparing it field by field makes any edited field count as a
     * change even when the id is unchanged.
     */
    override fun equals(other: Any?) = other is TimesheetItem &&
            super.equals(other) &&
            data == other.data

    override fun hashCode() = 31 * super.hashCode() + data.hashCode()

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val context = viewHolder.itemView.context
        val view = viewHolder.itemView
        val viewTime = viewHolder.itemView.findViewById<TextView>(R.id.timesheet_time)
        val viewStatus = view.findViewById<TextView>(R.id.timesheet_status)
        val viewLength = view.findViewById<TextView>(R.id.timesheet_duration)
        val viewLocation = view.findViewById<TextView>(R.id.timesheet_location)
        val viewType = view.findViewById<TextView>(R.id.timesheet_type)
        val viewDivider = view.findViewById<View>(R.id.divider)
        val viewLayoutType = view.findViewById<View>(R.id.layout_type)
        val viewLayoutTime = view.findViewById<View>(R.id.layout_time)
        val viewLayoutLocation = view.findViewById<View>(R.id.layout_location)
        val viewAttachmentImage = view.findViewById<View>(R.id.img_attachment)
        val viewNotesImage = view.findViewById<View>(R.id.img_notes)

        // Status -4 hides the sync icon and lets the duration row show even when the entry is not
        // synched.
        val isWaitingUpdate = data.statusId == -4
        val status = data.status

        val displayUnit = data.isUnitBasedWorkType
        // Unit-based types win over hours, and hours win over the time range. For example,
        // unitType "Day" with units 1.5 formats days_number with 1.5.
        if (displayUnit) {
            val strId: Int = if (data.unitType != null && data.unitType.equals(UNIT_TYPE_DAY, ignoreCase = true)) {
                R.string.days_number
            } else {
                R.string.units_number
            }

            viewTime.text = context.getString(strId, data.units)
        } else if (data.units > 0) {
            viewTime.text = context.getString(R.string.hours_number, data.units)
        } else {
            viewTime.text = DateUtils.formatTimeRange(data.startDate, data.endDate)
        }

        // Zero leaves the end drawable slot empty.
        var iconId = 0

        // No sync icon while an update is pending; otherwise flag failed syncs and entries not yet sent
        if (!isWaitingUpdate) {
            if (!data.synched) {
                // An unsynched entry shows a warning if a sync was attempted and an upload cloud
                // if not. A synched entry with a syncError still shows a warning.
                iconId = if (data.syncAttempted) R.drawable.ic_warning_small_mono else R.drawable.ic_cloud_upload_small_mono
            } else if (data.syncError != null) {
                iconId = R.drawable.ic_warning_small_mono
            }
        }

        // This matches exactly the rows whose time text is a range, adding the total. For example,
        // 90 minutes is passed to DurationFormatter.
        if ((data.synched || isWaitingUpdate) &&
                !displayUnit &&
            data.units == 0f) {
            val duration = DurationFormatter.formatDuration(data.totalDurationInMinutes)

            viewLength.text = duration
            viewLayoutTime.visibility = View.VISIBLE
        } else {
            viewLayoutTime.visibility = View.GONE
        }

        viewTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconId, 0)

        // TextUtils.isEmpty treats null and "" alike, so either one hides the whole row.
        if (TextUtils.isEmpty(data.locationName)) {
            viewLayoutLocation.visibility = View.GONE
        } else {
            viewLayoutLocation.visibility = View.VISIBLE
            viewLocation.text = data.locationName
        }

        if (TextUtils.isEmpty(data.workTypeName)) {
            viewLayoutType.visibility = View.GONE
        } else {
            viewLayoutType.visibility = View.VISIBLE
            viewType.text = data.workTypeName
        }

        // A null or empty status shows the not_synced string.
        val statusText = if (TextUtils.isEmpty(status)) context.getString(R.string.not_synced) else status

        viewStatus.text = statusText
        // Both -4 and -2 map to WARNING, and any id not listed gets DEFAULT.
        val statusStyle = when (data.statusId) {
            -4 -> BadgeStatus.WARNING
            -3 -> BadgeStatus.DANGER
            -2 -> BadgeStatus.WARNING
            2 -> BadgeStatus.SUCCESS
            3 -> BadgeStatus.DANGER
            4 -> BadgeStatus.PRIMARY
            else -> BadgeStatus.DEFAULT
        }

        ViewStyles.applyStatusStyle(viewStatus, statusStyle)

        viewNotesImage.setVisibleOr(data.hasNotes)
        viewAttachmentImage.setVisibleOr(data.hasAttachments)

        // The listener and adapterPosition are read at click time, not when the row is bound.
        view.setOnClickListener { listener()?.onClick(this, viewHolder.adapterPosition) }

        viewDivider.visibility = if (isShowDivider) View.VISIBLE else View.GONE
    }

    companion object {

        private const val UNIT_TYPE_DAY = "day"
    }
}
