/*
 * Shows a status header row with the item's text, using a background and text colour taken from
 * the item's override colour resource ids. Taps are reported as the adapter position.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.timesheet.view.item.StatusTextItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class StatusTextViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    ItemViewHolder<StatusTextItem>(inflater, R.layout.item_status_header_text, parent) {

    @BindView(R.id.txt)
    lateinit var txt: TextView

    @BindView(R.id.bg)
    lateinit var bg: View

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: StatusTextItem, onItemClicked: OnItemClick?) {
        // The item's payload is cast to String here, so any non-String value, null included, makes
        // this cast throw during bind.
        txt.text = item.item as String
        bg.setBackgroundColor(ContextCompat.getColor(bg.context, item.overrideColorBg))
        txt.setTextColor(ContextCompat.getColor(bg.context, item.overrideTxtColor))

        itemView.setOnClickListener { onItemClicked?.onButtonClick(adapterPosition) }
    }
}
