/*
 * A list row that shows a label, a value and a switch. Binding stores the adapter's listener
 * getter and a position lookup on the item itself. One shared checked-change listener then routes
 * switch changes through onToggle to the listener's onToggled. The switch listener is detached
 * while checked state is set from isToggle, so rebinding never reports a toggle, and subclasses
 * can override onToggle to change how a toggle is handled.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

/**
 * The id hashes tag, label and value but not isToggle, so a changed toggle state keeps the id
 * while equals reports a difference.
 */
open class DoubleKeyToggleItem(private val mTag: String, val keyLabel: String,
                          val keyValue: String, val isToggle: Boolean, type: ItemType = ItemType.EDITABLE,
                          isDisabled: Boolean = false) : Item(
        "DoubleKeyToggleItem $mTag $keyLabel $keyValue".hashCode(),
        isDisabled, type, layoutId = R.layout.double_key_toggle_item) {

    /**
     * Both stay null until the first bind. A switch change before then reaches no listener and
     * uses NO_POSITION.
     */
    var listener: (() -> ItemActionListener?)? = null
    var getPositionDelegate: (() -> Int)? = null


    /**
     * A single instance is reused on every bind, so rebinding never stacks listeners.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        onToggle(isChecked, listener?.invoke(), getPositionDelegate?.invoke() ?: RecyclerView.NO_POSITION)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoubleKeyToggleItem) return false
        if (!super.equals(other)) return false

        if (mTag != other.mTag) return false
        if (keyLabel != other.keyLabel) return false
        if (keyValue != other.keyValue) return false
        if (isToggle != other.isToggle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mTag.hashCode()
        result = 31 * result + keyLabel.hashCode()
        result = 31 * result + keyValue.hashCode()
        result = 31 * result + isToggle.hashCode()
        return result
    }

    /**
     * By default this forwards the item, the new state and the position, and does nothing when no
     * listener is set.
     */
    open fun onToggle(isChecked: Boolean, actionListener: ItemActionListener?, position: Int) {
        actionListener?.onToggled(this, isChecked, position)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, i: Int, listener: () -> ItemActionListener?) {
        this.listener = listener
        this.getPositionDelegate = { viewHolder.adapterPosition }
        val txtKey: TextView = viewHolder.itemView.findViewById(R.id.txt_key_label)
        val txtValue: TextView = viewHolder.itemView.findViewById(R.id.txt_key_value)
        val switch: Switch = viewHolder.itemView.findViewById(R.id.switch_view)
        val divider: View = viewHolder.itemView.findViewById(R.id.divider)

        // Invoking the holder's clickListener detaches the switch listener from this view.
        viewHolder.clickListener = { switch.setOnCheckedChangeListener(null) }
        txtKey.text = keyLabel
        txtValue.text = keyValue
        // The value text is always drawn in the disabled colour, whatever the item's state.
        setValueTextColorAsDisabled(txtValue)

        //check if disabled by input status
        switch.isEnabled = type == ItemType.EDITABLE
        // The switch is enabled only for the EDITABLE type. Its listener is cleared before
        // isChecked is set, so restoring state on a recycled view does not fire onToggle.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = isToggle

        // Attached only after the state is set, so only user changes reach onToggle.
        switch.setOnCheckedChangeListener(onCheckedChangeListener)

        divider.visibility = if (isShowDivider) View.VISIBLE else View.GONE

    }
}
