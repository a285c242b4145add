/*
 * Binds a key label and an editable value field for the v2 layout, copies each edit back into the
 * item and reports it to the listener. On every bind the watcher stored on the field by the
 * previous bind is removed before the text is set. A new watcher is then added and stored for the
 * next bind, so one recycled field never feeds several items. Minimum height and length limit are
 * resource ids resolved when binding. The unique id hashes the tag, a class name and the key, so
 * it does not follow value edits.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

class Notev2Item(
        private val mTag: String,
        private val key: String,
        private var value: String?
) : Item(
        // simple name of this class's companion object
        uniqueId = (mTag + Notev2Item.javaClass.simpleName + key).hashCode(),
        layoutId = R.layout.key_edt_viewholder_v2
) {

    private var hintText: String? = null

    /**
     * Integer resource id for the length limit. The value 0 means no filter is applied.
     */
    private var maxLength: Int = 0

    /**
     * Dimension resource id passed to getDimension at bind time.
     */
    private var minHeight = R.dimen.edt_min_height

    fun setMinHeight(minHeight: Int) {
        this.minHeight = minHeight
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Notev2Item) return false
        if (!super.equals(other)) return false

        if (mTag != other.mTag) return false
        if (key != other.key) return false
        if (value != other.value) return false
        if (hintText != other.hintText) return false
        if (minHeight != other.minHeight) return false
        if (maxLength != other.maxLength) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mTag.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (hintText?.hashCode() ?: 0)
        result = 31 * result + minHeight
        result = 31 * result + maxLength
        return result
    }

    fun setHintText(hintText: String?) {
        this.hintText = hintText
    }

    fun setValue(text: String?) {
        value = text
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        viewHolder.itemView.apply {
            val txtKey = findViewById<TextView>(R.id.txt_key)
            val edtValue = findViewById<EditText>(R.id.edt_value)
            val divider = findViewById<View>(R.id.divider)

            // bind data
            txtKey.text = key
            (edtValue.getTag(R.id.edt_value) as? TextWatcher)?.let { edtValue.removeTextChangedListener(it) }
            // The old watcher is already detached and the new one not yet attached, so this
            // programmatic text does not trigger onTextChanged.
            edtValue.setText(value)
            edtValue.hint = hintText

            val watcher = object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                }

                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    // Keeping value current means equals and hashCode reflect the typed text and a
                    // rebind shows it again.
                    setValue(charSequence.toString())
                    listener()?.onTextChanged(this@Notev2Item, charSequence.toString(), viewHolder.adapterPosition)
                }
            }
            edtValue.addTextChangedListener(watcher)
            // Stored under the field's own id so the next bind can remove it before setting new
            // text.
            edtValue.setTag(R.id.edt_value, watcher)

            edtValue.minHeight = edtValue.resources.getDimension(minHeight).toInt()

            // Moves the cursor to the end of the bound text.
            edtValue.setSelection(edtValue.text.length)

            // An empty filter array clears any length limit a recycled field kept from another
            // item.
            if (maxLength != 0) {
                val maxLengthValue = edtValue.resources.getInteger(maxLength)
                edtValue.filters = arrayOf(InputFilter.LengthFilter(maxLengthValue))
            } else {
                edtValue.filters = arrayOf()
            }
            divider.visibility = if (isShowDivider()) View.VISIBLE else View.GONE
            edtValue.isEnabled = isEnabled
        }
    }

    companion object
}
