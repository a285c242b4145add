/*
 * Binds a fixed "Status: Clocked in" row in the clock-in colour, together with the supplied time
 * text, and reports taps anywhere on the row to the item listener. The itemId is a constant, so
 * every instance carries the same id. Apart from Item's own fields, only textTime distinguishes
 * two instances in equals.
 */
package au.com.lordaro.torrinix.android.clock.view.item

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener as ItemClickListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class ClockedInItem(val textTime: String) : Item(itemId = -1566618701, layoutId = R.layout.clockin_viewholder) {
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemClickListener?) {
        val itemView = viewHolder.itemView
        val txtKey: TextView = itemView.findViewById(R.id.txt_key)
        val txtValue: TextView = itemView.findViewById(R.id.txt_value)
        val txtTime: TextView = itemView.findViewById(R.id.txt_time)
        val divider: View = itemView.findViewById(R.id.divider)

        txtKey.text = "Status:"
        txtValue.text = "Clocked in"
        txtValue.setTextColor(ContextCompat.getColor(txtValue.context, R.color.state_clock_in))
        txtTime.text = textTime
        divider.setVisibleOr(isShowDivider)


        itemView.setOnClickListener {
            // adapterPosition is read at tap time rather than using the bind-time position, so it
            // follows later moves. It can be RecyclerView.NO_POSITION while the row is being
            // removed.
            listener()?.onClick(this, viewHolder.adapterPosition)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClockedInItem) return false
        if (!super.equals(other)) return false

        if (textTime != other.textTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + textTime.hashCode()
        return result
    }
}
