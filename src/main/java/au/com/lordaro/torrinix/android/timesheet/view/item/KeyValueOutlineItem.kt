/*
 * A read-only outlined field row that looks like a text input but acts as a button. The field
 * itself never takes focus or clicks; taps go to captureClickLayout, which forwards them only when
 * the item type is EDITABLE. The hint argument becomes Item's error and is shown as the field's
 * error. An end icon appears only for editable items that have an icon resource.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.binding.CaptureTextFieldBinding
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

/**
 * The item id is the hash of "OutlineKeyValueItem" followed by id, so two items built with the
 * same id string share an item id.
 */
open class KeyValueOutlineItem(id: String,
                               val title: String,
                               val text: String? = null,
                               type: ItemType,
                               @param:DrawableRes val iconEnd: Int? = R.drawable.ic_navigate_next_24px,
                               hint: String? = null) : Item("OutlineKeyValueItem$id".hashCode().toLong(),
        type = type,
        layoutId = R.layout.item_outline_key_value,
        error = hint) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyValueOutlineItem) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (text != other.text) return false
        if (iconEnd != other.iconEnd) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (iconEnd ?: 0)
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val editable = type === ItemType.EDITABLE
        val binding = CaptureTextFieldBinding.bind(viewHolder.itemView)

        //setText on null doesn't go
        binding.txtInputEdt.setText(text ?: "")

        binding.outlinedTextField.hint = title

        // Focus, the soft keyboard and clicks are all turned off on both views, so tapping the
        // field can't start text entry; editability changes only the enabled look.
        binding.txtInputEdt.isFocusable = false
        binding.txtInputEdt.isFocusableInTouchMode = false
        binding.txtInputEdt.showSoftInputOnFocus = false
        binding.txtInputEdt.isClickable = false
        binding.outlinedTextField.isClickable = false
        binding.outlinedTextField.isFocusable = false
        binding.outlinedTextField.isEnabled = editable
        binding.txtInputEdt.isEnabled = editable

        // error here is the hint constructor argument, which was passed to Item as error.
        binding.txtInputEdt.error = error

        // Example: a non-editable item with the default chevron hides the icon, and passing
        // iconEnd = null hides it even when the item is editable.
        val showEndIcon = editable && iconEnd != null
        if (showEndIcon) {
            // Only set the icon when the drawable resource resolves.
            if(ContextCompat.getDrawable(viewHolder.itemView.context, iconEnd!!) != null){
                binding.imgEnd.setImageResource(iconEnd)
                binding.imgEnd.setFilterColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.value_text))
            }
        }
        binding.imgEnd.setVisibleOr(showEndIcon)

        if (editable) {
            binding.captureClickLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener()?.onClick(this@KeyValueOutlineItem, viewHolder.adapterPosition)
                }
            })
        } else {
            // The listener is cleared for non-editable items so that one set by an earlier bind
            // doesn't keep firing.
            binding.captureClickLayout.setOnClickListener(null)
        }

        binding.captureClickLayout.isClickable = editable
    }
}
