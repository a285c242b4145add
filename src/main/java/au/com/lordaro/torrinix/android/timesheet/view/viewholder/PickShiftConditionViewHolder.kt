/*
 * Displays one selectable shift condition with its name, plus a tick that is shown only while the
 * item is selected. Unlike the other holders, it takes an already inflated view and a listener at
 * construction and wires the click once there. bind then only refreshes the text, its colour and
 * the tick.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.timesheet.view.ShiftConditionItem

import butterknife.BindView
import butterknife.ButterKnife

import java.lang.ref.WeakReference

class PickShiftConditionViewHolder(itemView: View, clickListener: ClickListener) :
    RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.selectable_item_name) lateinit var name: TextView
    @BindView(R.id.selectable_item_tick) lateinit var tick: View

    /**
     * Held weakly so this holder does not keep the listener alive. Once the listener is collected,
     * taps are silently ignored.
     */
    private val clickListenerRef: WeakReference<ClickListener>

    init {
        ButterKnife.bind(this, itemView)
        clickListenerRef = WeakReference(clickListener)
        itemView.setOnClickListener { clickListenerRef.get()?.onClick(adapterPosition) }
    }

    fun bind(shiftConditionItem: ShiftConditionItem) {
        name.text = shiftConditionItem.condition.name
        name.setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_text))
        tick.visibility = if (shiftConditionItem.selected) View.VISIBLE else View.GONE
    }

    interface ClickListener {
        fun onClick(position: Int)
    }
}
