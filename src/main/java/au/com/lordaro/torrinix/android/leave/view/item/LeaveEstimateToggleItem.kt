/*
 * Shows a labelled switch with a value or hint beside it, and reports toggles and row clicks to an
 * ItemActionListener that is fetched when each event happens. Binding resets the switch without
 * firing callbacks and wires the click handler. It also picks the text and its color from value,
 * hint and whether the item type is EDITABLE. isToggle is the state the switch and the item share.
 */
package au.com.lordaro.torrinix.android.leave.view.item

import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

/**
 * The id combines mTag, the simple class name and key, so two items get different ids only when
 * their tag or key differ.
 */
class LeaveEstimateToggleItem(
        private val mTag: String,
        val key: String,
        var isToggle: Boolean,
        var value: String?,
        var hint: String?

) : Item((mTag + Item.javaClass.simpleName + key).hashCode().toLong(), false, ItemType.DISPLAY, R.layout.key_leave_estimate_toggle_item) {

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {

        val view = viewHolder.itemView
        val txtKey = view.findViewById<TextView>(R.id.txt_key)
        val switch = view.findViewById<Switch>(R.id.switch_view)
        val divider = view.findViewById<View>(R.id.divider)
        val txtValue = view.findViewById<TextView>(R.id.txt_value)

        // set key
        txtKey.text = key

        // set toggle state
        switch.setOnCheckedChangeListener(null)
        // The old listener was detached just above, so setting isChecked here on a recycled view
        // is not reported as a user toggle.
        switch.isChecked = isToggle
        switch.isEnabled = true
        switch.setOnCheckedChangeListener { compoundButton, b ->
            listener()?.let {
                // isToggle is stored only when a listener is present; with none, the switch flips
                // on screen but the item keeps its old state.
                isToggle = b
                it.onToggled(this, b, viewHolder.adapterPosition)
            }
        }

        // set divider
        divider.visibility = if (isShowDivider) View.VISIBLE else View.GONE

        // set value text
        view.isEnabled = type == ItemType.EDITABLE
        // A non-null value is always shown; otherwise the hint appears only when the row is
        // enabled, which needs type EDITABLE. For example, value null, hint "Add" and type DISPLAY
        // show no text and pick the disabled color.
        val valueToShow: String? = value ?: hint.takeIf { view.isEnabled }
        val color = when {
            value != null && view.isEnabled -> R.color.value_text
            hint != null && view.isEnabled -> R.color.txt_hint_color
            else -> R.color.value_text_disabled
        }

        txtValue.text = valueToShow
        txtValue.setTextColor(ContextCompat.getColor(txtValue.context, color))

        // listen to click on item and notify listener
        view.setOnClickListener { v ->
            listener()?.onClick(this@LeaveEstimateToggleItem, viewHolder.adapterPosition)
        }

        view.isEnabled = type == ItemType.EDITABLE

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaveEstimateToggleItem) return false
        if (!super.equals(other)) return false

        if (mTag != other.mTag) return false
        if (key != other.key) return false
        if (isToggle != other.isToggle) return false
        // Equality includes the mutable isToggle, value and hint, so an item compares unequal to a
        // copy taken before the user toggled it.
        if (value != other.value) return false
        if (hint != other.hint) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mTag.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + isToggle.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (hint?.hashCode() ?: 0)
        return result
    }

}
