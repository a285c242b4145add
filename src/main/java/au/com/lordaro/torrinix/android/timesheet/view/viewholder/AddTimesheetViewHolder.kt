/*
 * Binds an AddItem row in a list. Construction inflates item_add_timesheet and binds txt through
 * ButterKnife, and setContent shows the item's text and forwards taps as button clicks.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.timesheet.view.item.AddItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife

class AddTimesheetViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    ItemViewHolder<AddItem>(inflater, R.layout.item_add_timesheet, parent) {

    @BindView(R.id.txt)
    lateinit var txt: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: AddItem, onItemClicked: OnItemClick?) {
        txt.text = item.text
        // adapterPosition is read when the tap happens rather than at bind time. A null callback
        // makes the tap do nothing.
        itemView.setOnClickListener{ onItemClicked?.onButtonClick(adapterPosition) }
    }
}
