/*
 * Binds an on-break status row in the same clockin_viewholder layout as the not-clocked-in row:
 * ButterKnife fills the same four views, and setContent writes fixed key and status text, colours
 * the status with the break colour, shows the item's time and toggles the divider.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.shift.view.item.ClockOnBreakItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife

/**
 * Uses clockin_viewholder, so the view ids bound below are the same ones ClockInViewHolder binds.
 */
class ClockOnBreakViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    ItemViewHolder<ClockOnBreakItem>(inflater, R.layout.clockin_viewholder, parent) {

    @BindView(R.id.divider)
    lateinit var divider: View
    @BindView(R.id.txt_key)
    lateinit var txtKey: TextView
    @BindView(R.id.txt_time)
    lateinit var txtTime: TextView
    @BindView(R.id.txt_value)
    lateinit var txtValue: TextView

    /**
     * The four lateinit views must be bound here before setContent reads them.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ClockOnBreakItem, onItemClicked: OnItemClick?) {
        txtKey.text = "Status:"
        txtValue.text = "On break"
        // The colour is looked up through the view's own context, so the resource resolves for the
        // current theme and configuration; it is set on every bind, so a recycled view gets the
        // break colour each time.
        txtValue.setTextColor(ContextCompat.getColor(txtValue.context, R.color.shift_break))
        txtTime.text = item.item
        // GONE, so a hidden divider frees its space.
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE

        // Replaced each bind; position is read at tap time and taps are dropped when no listener
        // is given.
        itemView.setOnClickListener {
            onItemClicked?.onButtonClick(adapterPosition)
        }
    }
}
