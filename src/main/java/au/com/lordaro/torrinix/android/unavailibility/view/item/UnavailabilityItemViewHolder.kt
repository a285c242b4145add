/*
 * Binds one UnavailabilityItem to the list_unavailability row. ButterKnife fills the view fields
 * in init, then setContent reads the wrapped dto and shows or hides each part: a type label from
 * the all-day and recurring flags, the formatted info, a non-blank reason, and start and end dates
 * only for recurring entries. Clicks pass the holder's adapter position to the optional callback.
 */
package au.com.lordaro.torrinix.android.unavailibility.view.item

import android.support.constraint.Group
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.unavailibility.util.UnavailabilityFormatter
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class UnavailabilityItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<UnavailabilityItem>(inflater, R.layout.list_unavailability, parent) {

    @BindView(R.id.divider) lateinit var divider: View
    @BindView(R.id.type) lateinit var type: TextView
    @BindView(R.id.info) lateinit var info: TextView
    @BindView(R.id.groupReason) lateinit var groupReason: Group
    @BindView(R.id.reason) lateinit var reason: TextView
    @BindView(R.id.groupEnd) lateinit var groupEnd: Group
    @BindView(R.id.end) lateinit var end: TextView
    @BindView(R.id.groupStart) lateinit var groupStart: Group
    @BindView(R.id.start) lateinit var start: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: UnavailabilityItem, onItemClicked: OnItemClick?) {
        with(item.item) {
            // Both flags true is tested first so it picks the combined string; neither gives 0,
            // which is never used because showType is then false.
            val (showType, typeStringId) = when {
                isAllDay && recurring -> true to R.string.all_day_on_an_ongoing_basis
                isAllDay -> true to R.string.all_day
                recurring -> true to R.string.on_an_ongoing_basis
                else -> false to 0
            }
            type.visibility = if (showType) View.VISIBLE else View.GONE
            if (showType) {
                type.setText(typeStringId)
            }
            info.text = UnavailabilityFormatter.format(itemView.context, this)
            // A null or blank reason hides the whole reason group, though the text is still
            // assigned.
            val showReason = !reason.isNullOrBlank()
            // the dto's reason shadows the view field inside with()
            this@UnavailabilityItemViewHolder.reason.text = reason
            groupReason.visibility = if (showReason) View.VISIBLE else View.GONE
            // Dates show only for recurring entries; a non-recurring entry with an end date keeps
            // groupEnd GONE.
            val showEnd = recurring && !TextUtils.isEmpty(endDate)
            groupEnd.visibility = if (showEnd) View.VISIBLE else View.GONE
            if (showEnd) {
                DateFormats.bindDate(endDate, end)
            }
            val showStart = recurring && !TextUtils.isEmpty(fromDate)
            groupStart.visibility = if (showStart) View.VISIBLE else View.GONE
            if (showStart) {
                DateFormats.bindDate(fromDate, start)
            }
            // adapterPosition is read when the click happens, not at bind time; a null callback
            // makes clicks do nothing.
            itemView.setOnClickListener {
                onItemClicked?.onButtonClick(adapterPosition)
            }
            divider.visibility = View.VISIBLE
        }
    }
}
