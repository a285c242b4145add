/*
 * Shows a timesheet listed as invalid as a single row holding its start date, formatted by
 * DateFormatter. Taps on the row go to the OnItemClick passed in at bind time.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.date.DateFormatter
import au.com.lordaro.torrinix.android.timesheet.view.item.InvalidTimesheetItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class InvalidTimesheetViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    ItemViewHolder<InvalidTimesheetItem>(inflater, R.layout.invalid_timesheet_item, parent) {

    @BindView(R.id.txt)
    lateinit var txt: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: InvalidTimesheetItem, onItemClicked: OnItemClick?) {
        txt.text = DateFormatter.format(item.timesheet.startDate)
        // adapterPosition is read when the tap happens, not when the listener is set, so it
        // follows later moves. A null listener makes the tap do nothing.
        itemView.setOnClickListener { onItemClicked?.onButtonClick(adapterPosition) }
    }
}
