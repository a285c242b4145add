/*
 * Shows a label with an editable field; user edits are written back into the bound Notev2Item and
 * reported through onTextChanged with the adapter position. bindItem keeps weak references to the
 * item and the listener, which the single textWatcher reads on each change. It detaches that
 * watcher while loading the item's text, so loading does not count as an edit. It also applies
 * minimum height, an optional length limit from resources, divider visibility and enabled state.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import au.com.lordaro.torrinix.android.R

import butterknife.BindView
import butterknife.ButterKnife

import java.lang.ref.WeakReference

class NoteV2ViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder(
        inflater,
        R.layout.key_edt_viewholder_v2,
        parent
) {

    @BindView(R.id.txt_key)
    lateinit var txtKey: TextView
    @BindView(R.id.edt_value)
    lateinit var edtValue: EditText
    @BindView(R.id.divider)
    lateinit var divider: View
    /**
     * Both references are weak so a recycled holder does not keep the listener or the item alive;
     * they are replaced on every bind.
     */
    private var clickRef: WeakReference<OnItemClick>? = null
    private var itemRef: WeakReference<Notev2Item>? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: BaseItem, click: OnItemClick?) {
        bindItem(item as Notev2Item, click)
    }

    fun bindItem(item: Notev2Item, click: OnItemClick?) {
        clickRef = if (click != null) WeakReference(click) else null
        itemRef = WeakReference(item)
        txtKey.text = item.key
        val value = item.value
        val hint = item.hint

        // Without detaching, setText would fire onTextChanged and report an edit the user never
        // made.
        edtValue.removeTextChangedListener(textWatcher)
        edtValue.setText(value)
        edtValue.setHint(hint)
        edtValue.addTextChangedListener(textWatcher)
        // minHeightRes is a dimension resource; getDimension returns pixels as a float, which
        // toInt truncates.
        edtValue.minHeight = edtValue.resources.getDimension(item.minHeightRes).toInt()
        // Puts the caret after the loaded text.
        edtValue.setSelection(edtValue.text.length)
        // A resource id of 0 is treated as no limit; assigning an empty array clears a limit left
        // over from the previous item on this recycled view.
        if (item.maxLengthRes != 0) {
            val filter = InputFilter.LengthFilter(edtValue.resources.getInteger(item.maxLengthRes))
            edtValue.filters = arrayOf(filter)
        } else {
            edtValue.filters = emptyArray()
        }
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
        edtValue.isEnabled = item.isEnabled
    }

    private val textWatcher = object : TextWatcher{
        override fun afterTextChanged(editable: Editable) {
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // Both references must still resolve, so the item is updated only when a listener will
            // also hear of the change.
            if (clickRef != null && clickRef?.get() != null && itemRef?.get() != null) {
                itemRef?.get()?.value = charSequence.toString()
                clickRef?.get()?.onTextChanged(charSequence.toString(), adapterPosition)
            }
        }
    }
}
