/*
 * Shows the user's typed suburb text as a tappable row in the suburb option layout, matching
 * SuburbOptionItem's look. Every instance shares one id, taken from the class name hash. The text
 * is compared in equals, so edits register as content changes rather than new rows. The divider is
 * toggled through the included layout's root view.
 */
package au.com.lordaro.torrinix.android.picker.view.item

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.binding.DividerTextBinding
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class EnteredSuburbOptionItem(
    val search: String
) : Item(
    EnteredSuburbOptionItem::class.java.simpleName.hashCode().toLong(),
    layoutId = R.layout.suburb_option_item
) {
    override fun onBindViewHolder(
        viewHolder: ItemViewHolder2,
        position: Int,
        listener: () -> ItemActionListener?
    ) {
        val binding = DividerTextBinding.bind(viewHolder.itemView)
        binding.text.text = search
        // The listener supplier is called on each tap, so a listener swapped or cleared after
        // binding is respected.
        binding.root.setOnClickListener { listener()?.onClick(this@EnteredSuburbOptionItem, viewHolder.adapterPosition) }
        // Visibility is set on every bind because views are recycled and might otherwise keep a
        // previous row's divider state.
        binding.divider.root.setVisibleOr(isShowDivider)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnteredSuburbOptionItem) return false
        if (!super.equals(other)) return false

        if (search != other.search) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + search.hashCode()
        return result
    }
}
