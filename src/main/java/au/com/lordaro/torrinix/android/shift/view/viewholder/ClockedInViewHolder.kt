/*
 * Shows a clocked-in status row: a fixed "Status:" key, a "Clocked in" value in the clock-in
 * colour, the time taken from item.item and an optional divider. Taps anywhere on the row reach
 * the callback as a button click at the holder's current adapter position.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.shift.view.item.ClockedInItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class ClockedInViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<ClockedInItem>(inflater, R.layout.clockin_viewholder, parent) {

    @BindView(R.id.divider)
    lateinit var divider: View

    @BindView(R.id.txt_key)
    lateinit var txtKey: TextView

    @BindView(R.id.txt_time)
    lateinit var txtTime: TextView

    @BindView(R.id.txt_value)
    lateinit var txtValue: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ClockedInItem, onItemClicked: OnItemClick?) {
        // The key, value and colour are the same for every item; only the time text and the
        // divider depend on the bound item.
        txtKey.text = "Status:"
        txtValue.text = "Clocked in"
        txtValue.setTextColor(ContextCompat.getColor(txtValue.context, R.color.shift_clock_in))
        // item.item must hold a String; any other type, or null, makes this cast throw during
        // binding.
        txtTime.text = item.item as String
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE

        // A null callback makes the row ignore taps, and each rebind replaces the previous
        // listener.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onItemClicked?.onButtonClick(adapterPosition)
            }
        })
    }
}
