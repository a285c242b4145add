/*
 * Fills a shift-bid header row with the item's text. Taps are reported to the OnItemClick given to
 * setContent as the holder's current adapter position, and do nothing when that listener is null.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.timesheet.view.item.ShiftBiddableHeaderTextItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class ShiftBiddableHeaderTextViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    ItemViewHolder<ShiftBiddableHeaderTextItem>(inflater, R.layout.item_header_text_shift_bid, parent) {

    @BindView(R.id.txt)
    lateinit var txt: TextView

    init {
        // Must run before setContent, since txt is lateinit and only ButterKnife assigns it, here.
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ShiftBiddableHeaderTextItem, onItemClicked: OnItemClick?) {
        txt.text = item.text
        itemView.setOnClickListener { onItemClicked?.onButtonClick(adapterPosition) }
    }
}
