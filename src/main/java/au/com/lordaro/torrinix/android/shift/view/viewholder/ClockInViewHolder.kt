/*
 * Binds a status row for a shift not yet clocked in: ButterKnife fills the divider and three text
 * views from clockin_viewholder in init, then setContent writes fixed key and status text, shows
 * the item's time and toggles the divider, with row taps passed to the listener.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.shift.view.item.ClockInItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife

class ClockInViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    ItemViewHolder<ClockInItem>(inflater, R.layout.clockin_viewholder, parent) {

    @BindView(R.id.divider)
    lateinit var divider: View
    @BindView(R.id.txt_key)
    lateinit var txtKey: TextView
    @BindView(R.id.txt_time)
    lateinit var txtTime: TextView
    @BindView(R.id.txt_value)
    lateinit var txtValue: TextView

    /**
     * Fills all four lateinit views; setContent uses each of them, so it must run after this.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ClockInItem, onItemClicked: OnItemClick?) {
        // Key and status text are fixed; only the time text and the divider come from the item.
        txtKey.text = "Status:"
        txtValue.text = "Not clocked in yet"
        txtTime.text = item.item
        // GONE so the row takes no space for a hidden divider.
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE

        // The listener is replaced on every bind; position is read when the tap happens, and a
        // null listener does nothing.
        itemView.setOnClickListener {
            onItemClicked?.onButtonClick(adapterPosition)
        }
    }
}
