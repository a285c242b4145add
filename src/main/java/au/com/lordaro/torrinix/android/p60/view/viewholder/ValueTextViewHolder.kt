/*
 * Binds a ValueTextItem to a row inflated from item_text_value: setContent copies the item's text
 * into the TextView, shows or hides the divider, and reports row taps to the optional OnItemClick
 * callback.
 */
package au.com.lordaro.torrinix.android.p60.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.p60.view.item.ValueTextItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife

class ValueTextViewHolder(inflater: LayoutInflater,
                          parent: ViewGroup) : ItemViewHolder<ValueTextItem>(inflater, R.layout.item_text_value, parent) {

    @BindView(R.id.txt)
    lateinit var txt: TextView

    @BindView(R.id.divider)
    lateinit var divider: View

    init {
        // Binding must run in the constructor, before setContent, since txt and divider are
        // lateinit and reading them unbound throws.
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ValueTextItem, onItemClicked: OnItemClick?) {
        txt.text = item.text
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE

        // The listener is replaced on each bind and reads adapterPosition at tap time; with a null
        // callback, taps do nothing.
        itemView.setOnClickListener({
            onItemClicked?.onButtonClick(adapterPosition)
        })
    }

}
