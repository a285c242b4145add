/*
 * Shows one row with a key and a value, using the value colour for a value and the hint colour for
 * a hint. A row click is sent to the listener only when the row view is enabled. The id hashes the
 * tag, the companion's simple class name and the key, so a new value keeps the same id. equals and
 * hashCode compare the tag, key, value and hint.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class HorizontalKeyValueItem(mTag: String, private val key: String, private val value: String?) :
    Item((mTag + (Item.Companion.javaClass.simpleName) + key).hashCode().toLong(), layoutId = R.layout.horizontal_key_value_viewholder) {

    private val tag = mTag
    private var hintText: String? = null

    /**
     * Compares the base Item, then the tag, key, value and hint.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalKeyValueItem) return false
        if (!super.equals(other)) return false

        if (tag != other.tag) return false
        if (key != other.key) return false
        if (value != other.value) return false
        if (hintText != other.hintText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (hintText?.hashCode() ?: 0)
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val itemView = viewHolder.itemView
        val txtKey = itemView.findViewById<TextView>(R.id.txt_key)
        val txtValue = itemView.findViewById<TextView>(R.id.txt_value)
        val divider = itemView.findViewById<View>(R.id.divider)

        txtKey.text = key
        // A non-null value wins even when blank. The hint is used only when the value is null.
        if (value != null) {
            txtValue.text = value
            txtValue.setTextColor(ContextCompat.getColor(txtValue.context, R.color.value_text))
        } else if (hintText != null) {
            txtValue.text = hintText
            txtValue.setTextColor(ContextCompat.getColor(txtValue.context, R.color.txt_hint_color))
        } else {
            // Clears the text so a recycled view does not keep an earlier value.
            txtValue.text = null
            txtValue.setTextColor(ContextCompat.getColor(txtValue.context, R.color.value_text))
        }

        // A disabled row gets a null listener, so it cannot be clicked. The position is read when
        // the click happens.
        itemView.setOnClickListener(
            if (itemView.isEnabled) {
                View.OnClickListener {
                    listener()?.onClick(this, viewHolder.adapterPosition)
                }
            } else null
        )

        divider.setVisibleOr(isShowDivider)
    }
}
