/*
 * Defines a list row that shows up to three key/value cells side by side, each with a title, a
 * value or hint and an optional icon, plus an error line and an outer divider. Binding runs the
 * same steps for each cell: choose the text, choose its color, decide whether the icon shows, then
 * apply the key color and any override color. The first cell always shows, while the second and
 * third, each with the divider before it, show only when their data's canShow is true. Cell taps
 * go through the overridable onClickLeft, onClickMiddle and onClickRight methods, while icon taps
 * call the listener directly.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemOptionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

/**
 * The id hashes the tag, a class name and the three keys but none of the values, so an item whose
 * values change keeps its id while equals still reports the change.
 */
open class TripleKeyValueItem(
    tag: String,
    val keyValueData1: KeyValueData,
    val keyValueData2: KeyValueData,
    val keyValueData3: KeyValueData,
    fullWidth: Boolean,
    error: String? = null
) : Item(
    (tag + javaClass.simpleName + keyValueData1.key + keyValueData2.key + keyValueData3.key).hashCode().toLong(),
    layoutId = R.layout.tripple_key_value_viewholder,
    error = error
) {

    /**
     * When true, a cell's icon is hidden if its value is null. The check is for null only, so an
     * empty or blank value still counts as content here even though the text falls back to the
     * hint. This flag takes part in equals and hashCode.
     */
    var isAutoHideIconIfContentNull = true

    /**
     * Color resource applied to every cell title before any override color.
     */
    private val defaultKeyColor = R.color.title_text

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripleKeyValueItem) return false
        if (!super.equals(other)) return false

        if (keyValueData1 != other.keyValueData1) return false
        if (keyValueData2 != other.keyValueData2) return false
        if (keyValueData3 != other.keyValueData3) return false
        if (isAutoHideIconIfContentNull != other.isAutoHideIconIfContentNull) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + keyValueData1.hashCode()
        result = 31 * result + keyValueData2.hashCode()
        result = 31 * result + keyValueData3.hashCode()
        result = 31 * result + isAutoHideIconIfContentNull.hashCode()
        return result
    }

    /**
     * Open so subclasses can redirect a tap on the first cell; the listener is the one the
     * supplier returns at tap time and may be null.
     */
    open fun onClickLeft(listener: ItemActionListener?, position: Int) {
        listener?.onClickLeft(this, position)
    }

    /**
     * Unlike the left and right handlers, this one calls the listener only if it is an
     * ItemOptionListener, and reports the tap as an option long click; any other listener is
     * ignored.
     */
    open fun onClickMiddle(listener: ItemActionListener?, position: Int) {
        (listener as? ItemOptionListener)?.onOptionLongClick(this, position)
    }

    open fun onClickRight(listener: ItemActionListener?, position: Int) {
        listener?.onClickRight(this, position)
    }

    /**
     * The listener is a supplier that is invoked inside each click handler rather than at bind
     * time, so a tap reaches whatever listener is current then, and positions come from
     * adapterPosition at tap time for the same reason.
     */
    override fun onBindViewHolder(
        viewHolder: ItemViewHolder2,
        position: Int,
        listener: () -> ItemActionListener?
    ) {
        with(viewHolder.itemView) {
            val view1 = findViewById<View>(R.id.view_1)
            val view1Wrapper = findViewById<View>(R.id.view_1_wrapper)

            val view2 = findViewById<View>(R.id.view_2)
            val view2Wrapper = findViewById<View>(R.id.view_2_wrapper)

            val view3 = findViewById<View>(R.id.view_3)
            val view3Wrapper = findViewById<View>(R.id.view_3_wrapper)

            val separator = findViewById<View>(R.id.divider_double_layout)
            val divide1 = findViewById<View>(R.id.divider1)
            val divide2 = findViewById<View>(R.id.divider2)

            val title1 = view1.findViewById<TextView>(R.id.txt_key)
            val value1 = view1.findViewById<TextView>(R.id.txt_value)
            val icon1 = view1.findViewById<ImageView>(R.id.img)

            val title2 = view2.findViewById<TextView>(R.id.txt_key)
            val value2 = view2.findViewById<TextView>(R.id.txt_value)
            val icon2 = view2.findViewById<ImageView>(R.id.img)

            val title3 = view3.findViewById<TextView>(R.id.txt_key)
            val value3 = view3.findViewById<TextView>(R.id.txt_value)
            val icon3 = view3.findViewById<ImageView>(R.id.img)

            // A cell counts as enabled only if both the whole item and that cell's data are
            // enabled; this gates the hint, the value color, the icon and whether the wrapper
            // responds to taps.
            val isEnable1 = isEnabled && keyValueData1.isEnabled
            val isEnable2 = isEnabled && keyValueData2.isEnabled
            val isEnable3 = isEnabled && keyValueData3.isEnabled

            // ------------- layout 1
            title1.text = keyValueData1.key
            with(keyValueData1) {
                // A non-blank value wins, otherwise the hint is used but only for an enabled cell,
                // otherwise null, which clears the text. For example, an empty value with hint
                // "Pick" shows "Pick" when enabled and nothing when disabled.
                val txtValue = if (!value.isNullOrBlank()) value
                else if (isEnable1 && !hintText.isNullOrBlank()) hintText
                else null

                value1.text = txtValue
                // Follows the same order as the text, except that a disabled cell always gets the
                // disabled color, even when it has a value.
                value1.setTextColor(
                    when {
                        !value.isNullOrBlank() && isEnable1 -> ContextCompat.getColor(value1.context, R.color.value_text)
                        !hintText.isNullOrBlank() && isEnable1 -> ContextCompat.getColor(value1.context, R.color.txt_hint_color)
                        else -> ContextCompat.getColor(value1.context, R.color.value_text_disabled)
                    }
                )

                // The icon needs a non-zero resource and an enabled cell, and with auto-hide on it
                // also needs a non-null value. Otherwise it is set to GONE, which also hides an
                // icon left over from a recycled row.
                if (icon != 0 && isEnable1 && (value != null || !isAutoHideIconIfContentNull)) {
                    icon1.setImageResource(icon)
                    icon1.visibility = View.VISIBLE
                } else {
                    icon1.visibility = View.GONE
                }


                title1.setTextColor(ContextCompat.getColor(value1.context, defaultKeyColor))
                // When an override color is set, it replaces both the title and the value colors,
                // including any hint or disabled color chosen above; the icon is left as it is.
                overrideTextColor?.let {
                    title1.setTextColor(ContextCompat.getColor(value1.context, it))
                    value1.setTextColor(ContextCompat.getColor(value1.context, it))
                }
            }

            // An icon tap goes straight to the listener's left-option callback and bypasses
            // onClickLeft.
            icon1.setOnClickListener { listener.invoke()?.onClickLeftOption(this@TripleKeyValueItem, viewHolder.adapterPosition) }

            view1Wrapper.setOnClickListener { onClickLeft(listener.invoke(), viewHolder.adapterPosition) }

            // A disabled wrapper does not react to touch taps, so the listener set above stays
            // attached but unused.
            view1Wrapper.isEnabled = isEnable1

            // ------------- layout 2
            if (keyValueData2.canShow) {
                // The divider before this cell is shown and hidden together with the cell.
                view2Wrapper.visibility = View.VISIBLE
                divide1.visibility = View.VISIBLE

                title2.text = keyValueData2.key
                with(keyValueData2) {

                    val txtValue = if (!value.isNullOrBlank()) value
                    else if (isEnable2 && !hintText.isNullOrBlank()) hintText
                    else null

                    value2.text = txtValue

                    value2.setTextColor(
                        when {
                            !value.isNullOrBlank() && isEnable2 -> ContextCompat.getColor(value2.context, R.color.value_text)
                            !hintText.isNullOrBlank() && isEnable2 -> ContextCompat.getColor(value2.context, R.color.txt_hint_color)
                            else -> ContextCompat.getColor(value2.context, R.color.value_text_disabled)
                        }
                    )

                    if (icon != 0 && isEnable2 && (value != null || !isAutoHideIconIfContentNull)) {
                        icon2.setImageResource(icon)
                        icon2.visibility = View.VISIBLE
                        // The middle icon reports onOptionClick only to an ItemOptionListener,
                        // which matches how onClickMiddle treats the listener.
                        icon2.setOnClickListener { (listener.invoke() as? ItemOptionListener)?.onOptionClick(this@TripleKeyValueItem, viewHolder.adapterPosition) }
                    } else {
                        icon2.visibility = View.GONE
                    }

                    title2.setTextColor(ContextCompat.getColor(value2.context, defaultKeyColor))
                    overrideTextColor?.let {
                        title2.setTextColor(ContextCompat.getColor(value2.context, it))
                        value2.setTextColor(ContextCompat.getColor(value2.context, it))
                    }
                }

                view2Wrapper.setOnClickListener { onClickMiddle(listener.invoke(), viewHolder.adapterPosition) }
            } else {
                // Both visibilities are set here because a recycled row may have shown this cell
                // for another item.
                view2Wrapper.visibility = View.GONE
                divide1.visibility = View.GONE
            }

            // This is set outside the canShow branch, so a hidden cell still gets its enabled
            // state.
            view2Wrapper.isEnabled = isEnable2

            // ------------- layout 3
            if (keyValueData3.canShow) {
                view3Wrapper.visibility = View.VISIBLE
                divide2.visibility = View.VISIBLE

                title3.text = keyValueData3.key
                with(keyValueData3) {
                    val txtValue = if (!value.isNullOrBlank()) value
                    else if (isEnable3 && !hintText.isNullOrBlank()) hintText
                    else null

                    value3.text = txtValue

                    value3.setTextColor(
                        when {
                            !value.isNullOrBlank() && isEnable3 -> ContextCompat.getColor(value3.context, R.color.value_text)
                            !hintText.isNullOrBlank() && isEnable3 -> ContextCompat.getColor(value3.context, R.color.txt_hint_color)
                            else -> ContextCompat.getColor(value3.context, R.color.value_text_disabled)
                        }
                    )

                    if (icon != 0 && isEnable3 && (value != null || !isAutoHideIconIfContentNull)) {
                        icon3.setImageResource(icon)
                        icon3.visibility = View.VISIBLE
                        // A tap on the right icon goes straight to onClickRightOption and bypasses
                        // onClickRight.
                        icon3.setOnClickListener { listener.invoke()?.onClickRightOption(this@TripleKeyValueItem, viewHolder.adapterPosition) }
                    } else {
                        icon3.visibility = View.GONE
                    }

                    title3.setTextColor(ContextCompat.getColor(value3.context, defaultKeyColor))
                    overrideTextColor?.let {
                        title3.setTextColor(ContextCompat.getColor(value3.context, it))
                        value3.setTextColor(ContextCompat.getColor(value3.context, it))
                    }
                }

                view3Wrapper.setOnClickListener { onClickRight(listener.invoke(), viewHolder.adapterPosition) }
            } else {
                view3Wrapper.visibility = View.GONE
                divide2.visibility = View.GONE
            }

            view3Wrapper.isEnabled = isEnable3

            // ------------------ error
            val txtError = findViewById<TextView>(R.id.txt_error)
            // The text is set before the visibility, so a null error clears text left from an
            // earlier bind.
            txtError.text = error
            // The error line is visible only while hasError() is true.
            txtError.setVisibleOr(hasError())

            // isShowDivider controls only the outer divider, not the two dividers between the
            // cells.
            separator.visibility = if (isShowDivider) View.VISIBLE else View.GONE
        }
    }
}
