/*
 * Binds a discard-button row: divider visibility and a label taken from item.item. Only the button
 * view, not the whole row, forwards taps to the callback as a button click.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.shift.view.item.DiscardButtonItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class DiscardButtonViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<DiscardButtonItem>(inflater, R.layout.clock_discard_btn_viewholder, parent) {

    @BindView(R.id.btn)
    lateinit var btn: View

    @BindView(R.id.divider)
    lateinit var divider: View

    @BindView(R.id.txt)
    lateinit var txt: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: DiscardButtonItem, onItemClicked: OnItemClick?) {
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
        // item.item must be a String; anything else, including null, throws here while the row
        // binds.
        txt.text = item.item as String

        // Taps outside btn never reach the callback. The position is read when tapped, after any
        // moves of the row.
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onItemClicked?.onButtonClick(adapterPosition)
            }
        })
    }
}
