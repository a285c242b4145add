/*
 * Renders a header row from a HeaderTextItem: the main text, an optional warning line, background
 * and text colours supplied by the item, a divider toggle, and a row click that reports the
 * adapter position. Views are bound once at construction. After that, setContent rewrites every
 * bound view on each bind, so a recycled row keeps nothing from the previous item.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.timesheet.view.item.HeaderTextItem
import au.com.lordaro.torrinix.android.util.ui.ViewVisibility
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class HeaderTextViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    ItemViewHolder<HeaderTextItem>(inflater, R.layout.item_header_text, parent) {

    @BindView(R.id.txt)
    lateinit var txt: TextView

    @BindView(R.id.bg)
    lateinit var bg: View

    @BindView(R.id.txt_end)
    lateinit var txtMessage: TextView

    @BindView(R.id.divider)
    lateinit var divider: View

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: HeaderTextItem, onItemClicked: OnItemClick?) {
        txt.text = item.text
        // The GONE branch is needed as well as the VISIBLE one, because a recycled holder may
        // still be showing an earlier item's warning.
        if (item.warningMessage != null) {
            txtMessage.visibility = View.VISIBLE
            txtMessage.text = item.warningMessage
        } else {
            txtMessage.visibility = View.GONE
        }

        // The override fields go through ContextCompat.getColor, so they must be colour resource
        // ids, not raw colour values.
        bg.setBackgroundColor(ContextCompat.getColor(bg.context, item.overrideColorBg))
        txt.setTextColor(ContextCompat.getColor(bg.context, item.overrideTxt1Color))
        txtMessage.setTextColor(ContextCompat.getColor(bg.context, item.overrideTxt2Color))

        itemView.setOnClickListener { onItemClicked?.onButtonClick(adapterPosition) }

        ViewVisibility.setVisible(divider, item.isShowDivider)
    }
}
