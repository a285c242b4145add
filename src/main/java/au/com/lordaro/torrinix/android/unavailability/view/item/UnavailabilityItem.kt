/*
 * Binds one UnavailabilityDto to a list_unavailability row. The DTO's id is the item's identity,
 * and equality also compares the whole DTO, so a diff treats a changed DTO as changed content.
 * Binding picks a type label from isAllDay and recurring and fills the formatted summary. It shows
 * the reason, start and until groups only when they apply and sends row clicks to whatever
 * listener is current at click time.
 */
package au.com.lordaro.torrinix.android.unavailability.view.item

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.unavailability.validation.UnavailabilityFormatter
import au.com.lordaro.torrinix.android.R
import com.torrinix.service.unavailability.UnavailabilityDto
import app.datetime.prettyPrint
import app.datetime.toDate

class UnavailabilityItem(val unavailability: UnavailabilityDto) : Item(unavailability.id, layoutId = R.layout.list_unavailability) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is UnavailabilityItem) {
            return false
        }

        // The base Item check runs first, so items with different base state are unequal even when
        // their DTOs match.
        if (!super.equals(other)) {
            return false
        }

        return unavailability == other.unavailability
    }

    override fun hashCode(): Int {
        // Built from the same two parts that equals compares, so equal items always get equal hash
        // codes.
        return 31 * super.hashCode() + unavailability.hashCode()
    }

    /**
     * listener is a function, called only when a click happens, so it returns the listener current
     * at that time; this may be null after the fragment pauses.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemActionListener?) {
        val itemView = viewHolder.itemView
        val mTitleViewTag = itemView.findViewById<TextView>(R.id.unavailability_type)
        val mValueViewTag = itemView.findViewById<TextView>(R.id.unavailability_info)
        val mReasonText = itemView.findViewById<TextView>(R.id.unavailability_reason_text)
        val mUntilText = itemView.findViewById<TextView>(R.id.unavailability_until_text)
        val mStartText = itemView.findViewById<TextView>(R.id.unavailability_start_text)

        val groupReason = itemView.findViewById<Group>(R.id.groupReason)
        val groupStart = itemView.findViewById<Group>(R.id.groupStart)
        val groupEnd = itemView.findViewById<Group>(R.id.groupEnd)

        val divider = itemView.findViewById<View>(R.id.divider)

        var shouldShowType = true
        val stringResId: Int

        // The combined case must be tested first; otherwise an all-day recurring entry would take
        // the all_day branch. Example: isAllDay=true, recurring=false gives all_day, and both
        // false hides the label.
        if (unavailability.isAllDay && unavailability.recurring) {
            stringResId = R.string.all_day_on_an_ongoing_basis
        } else if (unavailability.isAllDay) {
            stringResId = R.string.all_day
        } else if (unavailability.recurring) {
            stringResId = R.string.on_an_ongoing_basis
        } else {
            // 0 is never passed to setText, because shouldShowType is false in this branch.
            stringResId = 0
            shouldShowType = false
        }
        // Visibility is set on every bind because row views are recycled and may still hold an
        // earlier item's state.
        mTitleViewTag.visibility = if (shouldShowType) View.VISIBLE else View.GONE

        if (shouldShowType) {
            mTitleViewTag.setText(stringResId)
        }
        mValueViewTag.setText(UnavailabilityFormatter.format(itemView.context, unavailability))

        // null, "" and "   " all hide the reason group.
        val shouldShowReason = !unavailability.reason.isNullOrBlank()

        mReasonText.setText(unavailability.reason)
        groupReason.visibility = if (shouldShowReason) View.VISIBLE else View.GONE

        // TextUtils.isEmpty is true for null or "", so the until row shows only for recurring
        // entries with a non-empty endDate; a blank string such as " " still shows it.
        val shouldShowUntil = unavailability.recurring && !TextUtils.isEmpty(unavailability.endDate)
        groupEnd.visibility = if (shouldShowUntil) View.VISIBLE else View.GONE

        if (shouldShowUntil) {
            val untilDate = unavailability.endDate?.let {
                it.toDate()
            }
            // If toDate gives null, the raw endDate string is shown as it is.
            mUntilText.setText(untilDate?.let { it.prettyPrint() }
                    ?: unavailability.endDate)
        }

        // Uses the same rule as the until row, applied to fromDate.
        val shouldShowStart = unavailability.recurring && !TextUtils.isEmpty(unavailability.fromDate)

        groupStart.visibility = if (shouldShowStart) View.VISIBLE else View.GONE
        if (shouldShowStart) {
            val startDate = unavailability.fromDate?.let {
                it.toDate()
            }
            mStartText.setText(startDate?.let { it.prettyPrint() }
                    ?: unavailability.fromDate)
        }

        itemView.setOnClickListener {
            // adapterPosition is read at click time rather than using the bind-time position, so
            // it reflects any moves made since binding.
            listener()?.onClick(this@UnavailabilityItem, viewHolder.adapterPosition)
        }
        // Every row shows its divider, because the list fragment adds no item decorations of its
        // own.
        divider.visibility=View.VISIBLE
    }
}
