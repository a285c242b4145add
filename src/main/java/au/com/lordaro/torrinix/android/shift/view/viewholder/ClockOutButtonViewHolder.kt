/*
 * Binds a clock-out button row: ItemViewHolder inflates the layout, ButterKnife fills the divider
 * in init, and setContent toggles that divider from the item and forwards taps on the whole row as
 * a button click.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.shift.view.item.ClockOutButtonItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife

class ClockOutButtonViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    ItemViewHolder<ClockOutButtonItem>(inflater, R.layout.clock_out_btn_viewholder, parent) {

    @BindView(R.id.divider)
    lateinit var divider: View

    /**
     * setContent reads the lateinit divider, so this binding must run first.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ClockOutButtonItem, onItemClicked: OnItemClick?) {
        // GONE rather than INVISIBLE, so no blank strip remains when hidden.
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE

        // Each bind replaces the listener; the row position is looked up when tapped, and nothing
        // happens with a null listener.
        itemView.setOnClickListener {
            onItemClicked?.onButtonClick(adapterPosition)
        }
    }
}
