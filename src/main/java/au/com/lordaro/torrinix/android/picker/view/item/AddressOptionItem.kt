/*
 * Renders one address suggestion as a single tappable text row with an optional divider, and
 * forwards taps to whatever ItemActionListener the supplier returns at that moment. The row id is
 * derived from the class's simple name joined to the suggestion id, so rows for the same
 * suggestion keep the same id across rebuilt lists. Equality and hashing extend the base Item's
 * with the suggestion itself.
 */
package au.com.lordaro.torrinix.android.picker.view.item

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.address.model.SearchAddressResponse
import au.com.lordaro.torrinix.android.binding.ListDividerTextBinding
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

/**
 * Example id: simple name plus id "7" gives "AddressOptionItem7".hashCode() widened to Long, so
 * ids span only Int values and hash collisions share an id.
 */
class AddressOptionItem(
    val searchItem: SearchAddressResponse.AddressSuggestion
) : Item(
    AddressOptionItem::class.java.simpleName.plus(searchItem.id).hashCode().toLong(),
    layoutId = R.layout.address_option_item
) {
    override fun onBindViewHolder(
        viewHolder: ItemViewHolder2,
        position: Int,
        listener: () -> ItemActionListener?
    ) {
        val binding = ListDividerTextBinding.bind(viewHolder.itemView)
        binding.text.text = searchItem.fullText
        // The listener and adapterPosition are read when the tap happens, not at bind time, so a
        // moved row reports its current position and a cleared listener simply ignores the tap.
        binding.root.setOnClickListener { listener()?.onClick(this@AddressOptionItem, viewHolder.adapterPosition) }
        binding.divider.divider.setVisibleOr(isShowDivider)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressOptionItem) return false
        if (!super.equals(other)) return false

        // Comparing the whole suggestion means a changed suggestion with the same id counts as a
        // content change.
        if (searchItem != other.searchItem) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + searchItem.hashCode()
        return result
    }
}
