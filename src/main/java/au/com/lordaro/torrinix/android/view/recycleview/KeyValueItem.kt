/*
 * Binds a key and an optional value into a shared key/value row, showing the hint instead when the
 * value is null and the item is editable. The item id hashes the tag, a class name and the key, so
 * it stays stable while value or hint change. Equals and hashCode also cover value and hintText,
 * so those changes still count as new content. Clicks reach the listener only for editable items.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.binding.ContainerBinding
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

open class KeyValueItem(
    val mTag: String,
    val key: String,
    val value: String?,
    type: ItemType = ItemType.EDITABLE,
    showDivider: Boolean = false,
    private val showImage: Boolean = false
) : Item(
    // simple name of Item's companion object
    itemId = (mTag + Item.javaClass.simpleName + key).hashCode().toLong(),
    type = type,
    isShowDivider = showDivider,
    layoutId = R.layout.single_key_value_viewholder
) {
    /**
     * Set after construction and part of equals and hashCode, so set it before the item is
     * compared or put in a hashed collection.
     */
    var hintText: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyValueItem) return false
        if (!super.equals(other)) return false

        if (mTag != other.mTag) return false
        if (key != other.key) return false
        if (value != other.value) return false
        if (hintText != other.hintText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mTag.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (hintText?.hashCode() ?: 0)
        return result
    }

    override fun onBindViewHolder(
        viewHolder: ItemViewHolder2,
        position: Int,
        listener: () -> ItemActionListener?
    ) {
        ContainerBinding.bind(viewHolder.itemView).apply {
            included.keyText.text = key

            // A null value on a non-editable item leaves the text empty rather than showing the
            // hint.
            included.valueText.text = value ?: hintText.takeIf { isItemEditable() }

            // Example: value null, hintText "Select" and an editable item give the hint colour,
            // while value null on a non-editable item falls to the disabled colour.
            included.valueText.setTextColor(
                ContextCompat.getColor(
                    included.valueText.context, when {
                        value != null && !isItemDisabled() -> R.color.value_text
                        hintText != null && isItemEditable() -> R.color.txt_hint_color
                        else -> R.color.value_text_disabled
                    }
                )
            )

            // The listener lambda and adapterPosition are read at click time, so a row moved after
            // binding reports where it is now.
            if (isItemEditable()) {
                root.setOnClickListener {
                    listener()?.onClick(
                        this@KeyValueItem,
                        viewHolder.adapterPosition
                    )
                }
            } else {
                // Clears a click handler that an earlier item may have left on this recycled view.
                root.setOnClickListener(null)
            }

            root.isEnabled = isItemEditable()

            included.divider.dividerView.setVisibleOr(isShowDivider)
            included.image.setVisibleOr(showImage)
        }
    }
}
