/*
 * Adds an end chevron to a key/value row when the row is editable. KeyValueItem binds the key and
 * value first, then this item shows a tinted navigate-next icon for editable rows and hides the
 * image otherwise.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.adapter.editableType
import au.com.lordaro.torrinix.android.binding.ContainerBinding
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem

open class LinkTextValueItem(
    tag: String,
    key: String,
    value: String?,
    isEditable: Boolean = true,
    isUrl: Boolean = false,
    hint: String? = null
) : KeyValueItem(tag, key, value, editableType(isEditable), isUrl) {

    /**
     * The hint is stored once, at construction, on the inherited hintText field.
     */
    init {
        hintText = hint
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        super.onBindViewHolder(viewHolder, position, listener)
        ContainerBinding.bind(viewHolder.itemView).apply {
            // Editability is read from the item type that editableType produced in the
            // constructor.
            val isEditable = type == ItemType.EDITABLE
            if (isEditable) {
                val img = ContextCompat.getDrawable(this.root.context, R.drawable.ic_navigate_next_24px)
                img?.setTint(ContextCompat.getColor(this.root.context, R.color.value_text))
                // If the drawable lookup returns null, the image view's current drawable is left
                // unchanged.
                if (img != null) {
                    included.image.setImageDrawable(img)
                }
            }
            included.image.setVisibleOr(isEditable)
        }
    }
}
