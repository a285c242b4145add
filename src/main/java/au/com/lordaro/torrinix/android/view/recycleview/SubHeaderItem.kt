/*
 * Defines a list row that puts a title into the text view of the header layout. Its id is the hash
 * of a class name joined to the index, so headers that share an index get the same id, while
 * equality also compares the title.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

/**
 * The index defaults to 0, so when the index is left out the title must be passed by name.
 */
class SubHeaderItem(
    private val index: Int = 0,
    private val title: String
) : Item((javaClass.simpleName + index).hashCode().toLong(), layoutId = R.layout.header_viewholder) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubHeaderItem) return false
        if (!super.equals(other)) return false

        if (index != other.index) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + index
        result = 31 * result + title.hashCode()
        return result
    }

    override fun onBindViewHolder(
        viewHolder: ItemViewHolder2,
        position: Int,
        listener: (() -> ItemActionListener?)
    ) {
        with(viewHolder.itemView) {
            findViewById<TextView>(R.id.txt).text = title
        }
    }
}
