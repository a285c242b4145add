/*
 * Shows one list row split into two key/value halves, left and right. Each half gets its own
 * enabled state, value-or-hint text and colour, an optional icon, and click callbacks that go to
 * an ItemSideListener. The row id is a hash of the tag, the simple class name of Item's companion,
 * and both keys, so it stays the same while the values change. equals and hashCode also compare
 * the content, so the same row with new values can be told apart from an unchanged one.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemSideListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

open class DoubleKeyValueItem(
    tag: String,
    val keyValue1: KeyValueData,
    val keyValue2: KeyValueData,
    val isSelected: Boolean = false,
    showDivider: Boolean = true
) : Item(("$tag${Item.Companion.javaClass.simpleName}${keyValue1.key}${keyValue2.key}").hashCode().toLong(), showDivider, layoutId = R.layout.double_key_value_viewholder) {

    /**
     * When true, a half's icon is shown only if that half's value is non-null. It is part of
     * equals, so changing it makes the item count as changed.
     */
    var isAutoHideIconIfContentNull: Boolean = true
    /**
     * Colour resource that both keys get on every bind, before any per-half override. This keeps a
     * recycled view from keeping an earlier override colour.
     */
    private val defaultKeyColor: Int = R.color.title_text

    /**
     * Checks the base Item first, then both halves, the selection tick and the icon flag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoubleKeyValueItem) return false
        if (!super.equals(other)) return false

        if (keyValue1 != other.keyValue1) return false
        if (keyValue2 != other.keyValue2) return false
        if (isSelected != other.isSelected) return false
        if (isAutoHideIconIfContentNull != other.isAutoHideIconIfContentNull) return false

        return true
    }

    /**
     * Uses the same fields as equals, so items that are equal always have the same hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + keyValue1.hashCode()
        result = 31 * result + keyValue2.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isAutoHideIconIfContentNull.hashCode()
        return result
    }

    /**
     * Every visible property of both halves is set on each bind, whatever its earlier value, so a
     * recycled holder never shows data from an earlier item.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val itemView = viewHolder.itemView
        val view1 = itemView.findViewById<View>(R.id.view_1)
        val view1Wrapper = itemView.findViewById<View>(R.id.view_1_wrapper)
        val view2 = itemView.findViewById<View>(R.id.view_2)
        val view2Wrapper = itemView.findViewById<View>(R.id.view_2_wrapper)
        val divider = itemView.findViewById<View>(R.id.divider_double_layout)
        // The `!!` makes the bind throw at once if the layout has no tick view.
        val itemTick: ImageView = itemView.findViewById<ImageView>(R.id.selectable_item_tick)!!

        // Both halves reuse the same child ids, so each lookup is limited to its own half.
        val txtKey1 = view1.findViewById<TextView>(R.id.txt_key)
        val txtValue1 = view1.findViewById<TextView>(R.id.txt_value)
        val img1 = view1.findViewById<ImageView>(R.id.img)

        val txtKey2 = view2.findViewById<TextView>(R.id.txt_key)
        val txtValue2 = view2.findViewById<TextView>(R.id.txt_value)
        val img2 = view2.findViewById<ImageView>(R.id.img)

        itemTick.setVisibleOr(isSelected)

        // Set values
        val isValue1Enabled: Boolean = itemView.isEnabled && keyValue1.isEnabled
        // A half is enabled only when the whole row and that half's data are both enabled. A
        // disabled row disables both halves, whatever their data says.
        val isValue2Enabled: Boolean = itemView.isEnabled && keyValue2.isEnabled

        txtKey1.text = keyValue1.key
        // Shows the value if it is not blank. Otherwise it shows the hint, but only while the half
        // is enabled. Otherwise the text is null. For example, with a value of " " and a hint of
        // "Pick": enabled shows "Pick", disabled shows nothing.
        txtValue1.text = keyValue1.value.takeIf {
            !it.isNullOrBlank()
        } ?: keyValue1.hintText.takeIf {
            !it.isNullOrBlank() && isValue1Enabled
        }
        // Picks the colour by the same order as the text. A non-blank value on a disabled half
        // still gets the disabled colour.
        txtValue1.setTextColor(ContextCompat.getColor(txtValue1.context, if (!keyValue1.value.isNullOrBlank() && isValue1Enabled) {
            R.color.value_text
        } else if (!keyValue1.hintText.isNullOrBlank() && isValue1Enabled) {
            R.color.txt_hint_color
        } else {
            R.color.value_text_disabled
        }))

        txtKey1.setTextColor(ContextCompat.getColor(txtValue1.context, defaultKeyColor))

        // The override is turned into an Int and used as a colour resource for both key and value.
        // It replaces every colour set above, the disabled colour included.
        keyValue1.overrideTextColor?.toInt()?.let {
            txtKey1.setTextColor(ContextCompat.getColor(txtValue1.context, it))
            txtValue1.setTextColor(ContextCompat.getColor(txtValue1.context, it))
        }

        // Needs a non-zero resource and an enabled half. The value check is for null, not blank,
        // so an empty-string value still shows the icon when auto-hide is on.
        keyValue1.icon?.takeIf {
            it != 0 && isValue1Enabled && (keyValue1.value != null || !isAutoHideIconIfContentNull)
        }?.let {
            img1.setImageResource(it)
            img1.visibility = View.VISIBLE
        } ?: run {
            img1.visibility = View.GONE
        }

        // The listener is cast to ItemSideListener when clicked, so any other listener type throws
        // ClassCastException. adapterPosition is read at click time, not bind time.
        img1.setOnClickListener {
            (listener() as ItemSideListener?)?.onClickLeftOption(this, viewHolder.adapterPosition)
        }
        view1Wrapper.setOnClickListener {
            (listener() as ItemSideListener?)?.onClickLeft(this, viewHolder.adapterPosition)
        }
        // Disabling the wrapper stops the half-row click on a disabled half.
        view1Wrapper.isEnabled = isValue1Enabled

        // The right half repeats the left half's steps with keyValue2 and the right-side
        // callbacks.
        txtKey2.text = keyValue2.key
        txtValue2.text = keyValue2.value.takeIf {
            !it.isNullOrBlank()
        } ?: keyValue2.hintText.takeIf {
            !it.isNullOrBlank() && isValue2Enabled
        }
        txtValue2.setTextColor(ContextCompat.getColor(txtValue2.context, if (!keyValue2.value.isNullOrBlank() && isValue2Enabled) {
            R.color.value_text
        } else if (!keyValue2.hintText.isNullOrBlank() && isValue2Enabled) {
            R.color.txt_hint_color
        } else {
            R.color.value_text_disabled
        }))

        txtKey2.setTextColor(ContextCompat.getColor(txtValue2.context, defaultKeyColor))

        keyValue2.overrideTextColor?.toInt()?.let {
            txtKey2.setTextColor(ContextCompat.getColor(txtValue2.context, it))
            txtValue2.setTextColor(ContextCompat.getColor(txtValue2.context, it))
        }

        keyValue2.icon?.takeIf {
            it != 0 && isValue2Enabled && (keyValue2.value != null || !isAutoHideIconIfContentNull)
        }?.let {
            img2.setImageResource(it)
            img2.visibility = View.VISIBLE
        } ?: run {
            img2.visibility = View.GONE
        }

        img2.setOnClickListener {
            (listener() as ItemSideListener?)?.onClickRightOption(this, viewHolder.adapterPosition)
        }
        view2Wrapper.setOnClickListener {
            (listener() as ItemSideListener?)?.onClickRight(this, viewHolder.adapterPosition)
        }
        view2Wrapper.isEnabled = isValue2Enabled

        if (isShowDivider) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }
    }
}
