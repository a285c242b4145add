/*
 * Shows a key with an on/off switch and sends changes made by the user to the listener's
 * onToggled. The id hashes a string that starts with the literal "KeyToggleItem" and adds the tag
 * and key, so a new switch state keeps the same id. The item type comes from
 * editableType(editable) and decides whether the switch can be used.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.adapter.editableType

open class KeyToggleItem(private val mTag: String, val key: String, val isToggle: Boolean, editable: Boolean = true, showDivider: Boolean = false) :
    Item(("KeyToggleItem $mTag $key").hashCode().toLong(), showDivider, editableType(editable),
        R.layout.key_toggle_item
    ) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyToggleItem) return false
        if (!super.equals(other)) return false

        if (mTag != other.mTag) return false
        if (key != other.key) return false
        if (isToggle != other.isToggle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mTag.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + isToggle.hashCode()
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val itemView = viewHolder.itemView
        val txtKey = itemView.findViewById<TextView>(R.id.txt_key)!!
        val switchView = itemView.findViewById<Switch>(R.id.switch_view)!!
        val divider = itemView.findViewById<View>(R.id.divider)!!

        // Passes the new state and the holder's position at the time of the change.
        val listener2 = object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                listener()?.onToggled(this@KeyToggleItem, isChecked, viewHolder.adapterPosition)
            }
        }

        txtKey.text = key
        // Only the EDITABLE type turns the switch on. Any other type shows the switch but blocks
        // it.
        switchView.isEnabled = type == ItemType.EDITABLE
        // The listener is removed before isChecked is set and added back after. Without this,
        // setting the checked state while binding would report a toggle the user never made.
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = isToggle
        switchView.setOnCheckedChangeListener(listener2)

        if (isShowDivider) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }
    }
}
