/*
 * Binds a key and an optional value into the v2 key/value row, looking views up by id on each
 * bind. The value falls back to the hint only when the item is enabled, and the text colour
 * follows the same check. The unique id hashes the tag, a class name and the key, so it survives
 * value changes, while equals and hashCode also include value and hintText. Enabled rows forward
 * clicks to the listener, and disabled rows get no click handler.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

open class KeyValueV2Item(
        private val mTag: String,
        val key: String,
        val value: String?,
        isDisabled: Boolean
) : Item(
        // simple name of Item's companion object
        uniqueId = (mTag + Item.javaClass.simpleName + key).hashCode(),
        isDisabled = isDisabled,
        layoutId = R.layout.key_value_v2_viewholder
) {
    /**
     * Mutable and part of equals and hashCode, so setting it changes how this item compares with
     * others.
     */
    var hintText: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyValueV2Item) return false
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

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        viewHolder.itemView.apply {
            val txtKey = findViewById<TextView>(R.id.txt_key)
            val txtValue = findViewById<TextView>(R.id.txt_value)
            val divider = findViewById<View>(R.id.divider)

            // bind data
            txtKey.text = key
            txtValue.text = value ?: hintText.takeIf { isEnabled }
            txtValue.setTextColor(
                    ContextCompat.getColor(
                            txtValue.context,
                            when {
                                // Branch order matters: a value on a disabled item fails both of
                                // the first two checks and gets the disabled colour. The hint
                                // colour applies only when value is null and the item is enabled.
                                value != null && isEnabled -> R.color.value_text
                                hintText != null && isEnabled -> R.color.txt_hint_color
                                else -> R.color.value_text_disabled
                            }
                    )
            )

            // handle click event
            setOnClickListener(
                    if (isEnabled) {
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // listener() and adapterPosition are evaluated on each click, so
                                // the position reported is the row's current one.
                                listener()?.onClick(this@KeyValueV2Item, viewHolder.adapterPosition)
                            }
                        }
                    } else {
                        // Null replaces any handler that a previous item left on this recycled
                        // view.
                        null
                    }
            )

            // handle divider
            divider.visibility = if (isShowDivider()) View.VISIBLE else View.GONE
        }
    }
}
