/*
 * Binds one timesheet entry to a list row. The row has a time or quantity line with a sync-state
 * icon, an optional total duration, location and work type, and a status label coloured by status
 * id. Each bind sets every view's text, icon and visibility in both branches, so a recycled row
 * keeps nothing from the entry it showed before. Taps are forwarded with the row's adapter
 * position.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder

import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.view.View

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetItem
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.util.DurationFormatter
import au.com.lordaro.torrinix.android.view.Severity
import au.com.lordaro.torrinix.android.view.ViewStyler
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class TimesheetViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<TimesheetItem>(inflater, R.layout.list_timesheet, parent) {
    @BindView(R.id.divider)
    lateinit var divider: View
    @BindView(R.id.timesheet_duration)
    lateinit var duration: TextView
    @BindView(R.id.layout_location)
    lateinit var layoutLocation: View
    @BindView(R.id.layout_time)
    lateinit var layoutTime: View
    @BindView(R.id.layout_type)
    lateinit var layoutType: View
    @BindView(R.id.timesheet_location)
    lateinit var location: TextView
    @BindView(R.id.timesheet_status)
    lateinit var status: TextView
    @BindView(R.id.timesheet_time)
    lateinit var time: TextView
    @BindView(R.id.timesheet_type)
    lateinit var type: TextView

    override fun setContent(item: TimesheetItem, onItemClicked: OnItemClick?) {
        val context = itemView.context
        val itemData = item.item

        // Unit-based entries show units or days, other entries with positive units show hours, and
        // the rest show the start to end range. For example, unit type "Day" with units 2 uses
        // days_number with 2.
        if (itemData.isUnitBasedWorkType) {
            // Units by default, days when the unit type is "day"
            var resId = R.string.units_number

            // The comparison ignores case, and a null unitType stays on units_number.
            if (itemData.unitType?.equals(UNIT_TYPE_DAY, true) == true) {
                resId = R.string.days_number
            }

            time.text = context.getString(resId, itemData.units)
        } else if (itemData.units > 0) {
            time.text = context.getString(R.string.hours_number, itemData.units)
        } else {
            time.text = DateFormats.formatRange(itemData.startDate, itemData.endDate)
        }

        val isSynced = itemData.synched
        // Status -4 suppresses the sync icon. Below, it also lets an unsynced entry still show its
        // duration.
        val isFailed = itemData.statusId == -4
        var drawable = 0
        if (!isFailed) {
            // && binds tighter than ||, so an unsynced entry that has had a sync attempt, or a
            // synced entry with a syncError, gets the error icon. A synced entry without an error
            // keeps 0, which clears any icon left from earlier.
            if (!isSynced && itemData.syncAttempted || isSynced && itemData.syncError != null) {
                // Fail to sync
                drawable = R.drawable.ic_sync_error
            } else if (!isSynced) {
                drawable = R.drawable.ic_sync_pending
            }
        }

        // Total duration is shown only for time-based entries without units that are synced or have status -4
        if ((!isSynced && !isFailed) || itemData.isUnitBasedWorkType || itemData.units != 0f) {
            layoutTime.visibility = View.GONE
        } else {
            val timeText = DurationFormatter.format(itemData.totalDurationInMinutes)
            duration.text = timeText
            layoutTime.visibility = View.VISIBLE
        }
        // The relative variant puts the icon at the end side, following layout direction. Older
        // APIs only have the left/right variant, so there the icon goes on the right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            time.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0)
        } else {
            time.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
        }

        // TextUtils.isEmpty treats null and an empty string alike, hiding the whole row for
        // either.
        if (TextUtils.isEmpty(itemData.locationName)) {
            layoutLocation.visibility = View.GONE
        } else {
            layoutLocation.visibility = View.VISIBLE
            location.text = itemData.locationName
        }

        if (TextUtils.isEmpty(itemData.workTypeName)) {
            layoutType.visibility = View.GONE
        } else {
            layoutType.visibility = View.VISIBLE
            type.text = itemData.workTypeName
        }

        // An entry without status text is labelled with not_synced.
        var statusText = itemData.status
        if (TextUtils.isEmpty(statusText)) {
            statusText = context.getString(R.string.not_synced)
        }
        status.text = statusText
        val severity: Severity
        // Any status id not listed falls back to the default style.
        severity = when (itemData.statusId) {
            -4, -2 -> Severity.WARNING
            -3, 3 -> Severity.DANGER
            2 -> Severity.SUCCESS
            4 -> Severity.PRIMARY
            else -> Severity.DEFAULT
        }
        ViewStyler.style(status, severity)
        // The position is read at tap time; with a null callback the tap does nothing.
        itemView.setOnClickListener { onItemClicked?.onButtonClick(adapterPosition) }
        // The divider follows the item's own flag, which is set outside this holder.
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Matched against unitType ignoring case.
         */
        private const val UNIT_TYPE_DAY = "day"
    }

    init {
        ButterKnife.bind(this, itemView)
    }
}
