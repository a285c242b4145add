/*
 * Shows a key string beside a checkbox in an item list and passes user clicks to a listener that
 * implements KeyCheckBoxListener. The adapter-level listener is fetched and cast on each click. If
 * it does not implement that interface, the click only updates the stored state. The id is derived
 * from the key, and equality adds the key and checked state to Item's own comparison.
 */
package au.com.lordaro.torrinix.android.debug.view.item

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.binding.CheckboxItemBinding
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class KeyCheckBoxItem(private val key: String, private var isChecked: Boolean, showDivider: Boolean = true) :
    Item("KeyCheckBoxItem$key".hashCode().toLong(), layoutId = R.layout.view_item_key_tick, isShowDivider = showDivider) {

    /**
     * The item itself is passed along with the key, so the receiver can tell which row changed.
     */
    interface KeyCheckBoxListener {
        fun onKeyCheckBoxToggled(item: Item, key: String, isChecked: Boolean)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact class comparison, so an instance of any subclass never equals this
        // item.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as KeyCheckBoxItem

        if (key != other.key) return false
        if (isChecked != other.isChecked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + isChecked.hashCode()
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemActionListener?) {
        with(CheckboxItemBinding.bind(viewHolder.itemView)) {
            value.text = key
            // A click listener does not fire on this assignment, so it need not be removed before
            // the checked state is restored on a rebind.
            checkbox.isChecked = isChecked
            checkbox.setOnClickListener {
                // The checkbox is read after the click has already toggled it, so the stored value
                // and the reported value match.
                this@KeyCheckBoxItem.isChecked = this.checkbox.isChecked
                val keyListener = listener() as? KeyCheckBoxListener
                keyListener?.onKeyCheckBoxToggled(this@KeyCheckBoxItem, key, this.checkbox.isChecked)
            }
            divider.root.setVisibleOr(isShowDivider)
        }
    }
}
