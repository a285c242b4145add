/*
 * A list item that shows a title string in the empty-item layout, with its divider set to the
 * isShowDivider value passed up as false. Equality and hashing add the title to the base Item's.
 */
package au.com.lordaro.torrinix.android.view.listitem

import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

/**
 * Every TitleItem passes the same fixed itemId, so only the title tells two instances apart in
 * equals.
 */
class TitleItem(private val title: String) : Item(itemId = 583673312, isShowDivider = false, layoutId = R.layout.empty_item_viewholder) {
    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        with(viewHolder.itemView) {
            val compatTextView = findViewById<TextView>(R.id.txt)
            val view = findViewById<View>(R.id.divider)
            view.setVisibleOr(isShowDivider)
            compatTextView.text = title
        }
    }

    /**
     * Two titles with identical text are equal when the base Item also reports them equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleItem) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false

        return true
    }

    /**
     * Built from the base hash and the title, matching the fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }
}
