/*
 * Binds a clock-in button row whose label text comes from the item: ButterKnife fills the divider
 * and label in init, and setContent then sets the title, toggles the divider and turns row taps
 * into a button click at the row's position.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.shift.view.item.ClockInButtonItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife

class ClockInButtonViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    ItemViewHolder<ClockInButtonItem>(inflater, R.layout.clock_in_btn_viewholder, parent) {

    @BindView(R.id.divider)
    lateinit var divider: View
    @BindView(R.id.txt)
    lateinit var txt: TextView

    /**
     * Fills the lateinit divider and txt fields; setContent reads both, so binding must come
     * first.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ClockInButtonItem, onItemClicked: OnItemClick?) {
        // GONE, not INVISIBLE, so the row shrinks when no divider is wanted.
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
        // Unlike the other button rows here, the label is taken from item.title rather than fixed
        // by the layout or built from a time.
        txt.text = item.title
        // Each bind swaps in a new listener; the position is read at tap time and nothing happens
        // without a listener.
        itemView.setOnClickListener {
            onItemClicked?.onButtonClick(adapterPosition)
        }
    }
}
