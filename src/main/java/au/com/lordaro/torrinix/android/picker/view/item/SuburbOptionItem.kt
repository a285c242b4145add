/*
 * Renders one SuburbDto as a tappable text row in the suburb option layout, taking its text from
 * the print extension on SuburbDto. The row id is the hash of the class's simple name joined to
 * suburbId, widened to Long. Equality and hashing add the whole DTO to the base Item's, so any
 * field change marks the row as changed. Taps are forwarded through the listener supplier with the
 * row's position at tap time.
 */
package au.com.lordaro.torrinix.android.picker.view.item

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.binding.DividerTextBinding
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import com.torrinix.service.employee.SuburbDto
import com.torrinix.service.employee.print

class SuburbOptionItem(
    val suburbDto: SuburbDto
) : Item(
    SuburbOptionItem::class.java.simpleName.plus(suburbDto.suburbId).hashCode().toLong(),
    layoutId = R.layout.suburb_option_item
) {
    override fun onBindViewHolder(
        viewHolder: ItemViewHolder2,
        position: Int,
        listener: () -> ItemActionListener?
    ) {
        val binding = DividerTextBinding.bind(viewHolder.itemView)
        // The displayed text is exactly what the print extension produces for the DTO.
        binding.text.text = suburbDto.print()
        binding.root.setOnClickListener { listener()?.onClick(this@SuburbOptionItem, viewHolder.adapterPosition) }
        binding.divider.root.setVisibleOr(isShowDivider)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuburbOptionItem) return false
        if (!super.equals(other)) return false

        // The comparison relies on SuburbDto's own equals, so a field change under the same
        // suburbId counts as different content.
        if (suburbDto != other.suburbDto) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + suburbDto.hashCode()
        return result
    }
}
