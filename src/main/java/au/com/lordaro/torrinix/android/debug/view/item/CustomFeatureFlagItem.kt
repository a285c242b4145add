/*
 * Shows one feature flag as a titled toggle row in an item list and reports user toggles through
 * the adapter's listener. The item id is derived from the class name plus the title, while
 * equality also compares the checked state. That state is mutable, and the toggle updates it.
 */
package au.com.lordaro.torrinix.android.debug.view.item

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.binding.ToggleItemBinding

class CustomFeatureFlagItem(
    private val title: String,
    private var isChecked: Boolean
) : Item("CustomFeatureFlagItem$title".hashCode().toLong(), layoutId = R.layout.view_item_feature_flag_title) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomFeatureFlagItem) return false
        if (!super.equals(other)) return false

        if (this.title != other.title) return false
        if (this.isChecked != other.isChecked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + isChecked.hashCode()
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemActionListener?) {
        with(ToggleItemBinding.bind(viewHolder.itemView)) {
            txtTitle.text = this@CustomFeatureFlagItem.title
            // Removing the old listener first stops the assignment below from firing a callback
            // left over from an earlier binding when a recycled view is rebound.
            toggle.setOnCheckedChangeListener(null)
            toggle.isChecked = this@CustomFeatureFlagItem.isChecked
            toggle.setOnCheckedChangeListener { _, isChecked ->
                this@CustomFeatureFlagItem.isChecked = isChecked
                listener()?.onToggled(this@CustomFeatureFlagItem, isChecked, position)
            }
        }
    }
}
