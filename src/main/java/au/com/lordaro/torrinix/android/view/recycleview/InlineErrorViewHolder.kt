/*
 * Shows an inline error row in a list: setContent casts the generic item to InlineErrorItem and
 * passes it to bindItem, which puts the message in the text view and paints the row background.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R

import butterknife.BindView
import butterknife.ButterKnife

class InlineErrorViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder(inflater, R.layout.inline_error_viewholder, parent) {

    @BindView(R.id.txt)
    lateinit var txt: TextView
    @BindView(R.id.root)
    lateinit var root: View

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: BaseItem, click: OnItemClick?) {
        bindItem(item as InlineErrorItem, click)
    }

    fun bindItem(item: InlineErrorItem, click: OnItemClick?) {
        txt.text = item.message
        // A null backgroundColor falls back to the transparent colour resource, so a recycled row
        // never keeps the background of an earlier error item.
        root.setBackgroundColor(
                ContextCompat.getColor(root.context, item.backgroundColor ?: R.color.transparent))

    }
}
