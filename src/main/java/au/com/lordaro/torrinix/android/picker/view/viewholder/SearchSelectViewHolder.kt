/*
 * Binds one selectable search result row: it shows the item's name with highlighted ranges, shows
 * a tick when selected, shows the divider when asked, and reports taps by position. ButterKnife
 * fills the three views in init, before setContent is called.
 */
package au.com.lordaro.torrinix.android.picker.view.viewholder

import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.picker.view.item.SearchSelectItem
import au.com.lordaro.torrinix.android.util.ui.setVisible
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class SearchSelectViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<SearchSelectItem>(inflater, R.layout.list_selectable_item, parent) {

    @BindView(R.id.txtKey) lateinit var txtKey: TextView
    @BindView(R.id.imgTick) lateinit var imgTick: ImageView
    @BindView(R.id.divider) lateinit var divider: View

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: SearchSelectItem, onItemClicked: OnItemClick?) {
        // Highlight the specified text
        val spanString = SpannableString(item.selectItem.name)
        // Each pair is a start and end index into the name, with the end exclusive;
        // EXCLUSIVE_EXCLUSIVE keeps text added at either edge unhighlighted.
        item.positionToHighLight.forEach {
            spanString.setSpan(BackgroundColorSpan(ContextCompat.getColor(itemView.context, R.color.search_txt_bg)), it.first, it.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        txtKey.text = spanString
        imgTick.setVisible(item.selectItem.selected)
        itemView.setOnClickListener {
            // Reads adapterPosition when the tap happens, not at bind time, so a moved row reports
            // where it is now.
            onItemClicked?.onButtonClick(adapterPosition)
        }
        divider.setVisible(item.isShowDivider)
    }

}
