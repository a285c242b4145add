/*
 * Binds a "clock in at" button row whose two labels both repeat the item's time: ButterKnife fills
 * the divider and the two text views in init, and setContent fills the labels, toggles the divider
 * and forwards row taps to the listener.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.shift.view.item.ClockInAtButtonItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife

class ClockInAtButtonViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    ItemViewHolder<ClockInAtButtonItem>(inflater, R.layout.clock_in_at_btn_viewholder, parent) {

    @BindView(R.id.divider)
    lateinit var divider: View
    @BindView(R.id.txt)
    lateinit var txt: TextView
    @BindView(R.id.txt_info)
    lateinit var txtInfo: TextView

    /**
     * All three lateinit views are filled here; setContent reads them, so it must come after.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ClockInAtButtonItem, onItemClicked: OnItemClick?) {
        // Hidden dividers use GONE, so they take no room in the row.
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE

        // Both labels take the same item.time; for a time of 9:00 they read "Clock In at 9:00" and
        // "Your shift starts at 9:00".
        txt.text = "Clock In at ${item.time}"
        txtInfo.text = "Your shift starts at ${item.time}"

        // Replaced each bind; the row position is looked up at tap time, and a null listener means
        // no action.
        itemView.setOnClickListener {
            onItemClicked?.onButtonClick(adapterPosition)
        }
    }
}
