/*
 * Binds a plain text row whose colour comes from the item, falling back to a hint colour. Row taps
 * are forwarded with the current adapter position.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.timesheet.view.item.SimpleTextItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class SimpleTextViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    ItemViewHolder<SimpleTextItem>(inflater, R.layout.item_simple_text, parent) {

    @BindView(R.id.txt)
    lateinit var txt: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: SimpleTextItem, onItemClicked: OnItemClick?) {
        // A colorText of 0 means no colour was chosen, so R.color.txt_hint_color is used. Any
        // non-zero value is passed to getColor as a colour resource id.
        txt.setTextColor(ContextCompat.getColor(txt.context, if (item.colorText != 0) item.colorText else R.color.txt_hint_color))
        txt.text = item.text
        itemView.setOnClickListener { onItemClicked?.onButtonClick(adapterPosition) }
    }
}
