/*
 * Shows a label with an editable field for a NoteItem, binding the same way as NoteV2ViewHolder
 * but with a different layout. The watcher reads weak references to the item and the listener that
 * bindItem refreshes. It writes each edit into the item and reports it with the adapter position.
 * Loading text, minimum height, the optional length filter, divider and enabled state are applied
 * on every bind.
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

class NoteViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder(inflater,
        R.layout.key_edt_viewholder, parent) {
    @BindView(R.id.txt_key)
    lateinit var txtKey: TextView
    @BindView(R.id.edt_value)
    lateinit var edtValue: EditText
    @BindView(R.id.divider)
    lateinit var divider: View
    /**
     * Weak so the holder does not keep the listener alive; null when no listener was passed.
     */
    private var clickRef: WeakReference<OnItemClick>? = null
    /**
     * Lets the watcher write edits back into the current item without holding it strongly.
     */
    private var itemRef: WeakReference<NoteItem>? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: BaseItem, click: OnItemClick?) {
        bindItem(item as NoteItem, click)
    }

    fun bindItem(item: NoteItem, click: OnItemClick?) {
        if (click != null) clickRef = WeakReference(click) else clickRef = null
        itemRef = WeakReference(item)
        txtKey.text = item.key
        val value = item.value
        val hint = item.hint

        // The watcher is removed while the stored value is loaded, so setText does not echo it
        // back as a user edit.
        edtValue.removeTextChangedListener(textWatcher)
        edtValue.setText(value)
        edtValue.setHint(hint)
        edtValue.addTextChangedListener(textWatcher)
        // The dimension resource is read in pixels and truncated to an int.
        edtValue.minHeight = edtValue.resources.getDimension(item.minHeightRes).toInt()
        edtValue.setSelection(edtValue.text.length)
        // 0 means no length limit, and the empty array removes any filter set for an earlier item.
        if (item.maxLengthRes != 0) {
            val filter = InputFilter.LengthFilter(edtValue.resources.getInteger(item.maxLengthRes))
            edtValue.filters = arrayOf(filter)
        } else {
            edtValue.filters = emptyArray()
        }
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
        edtValue.isEnabled = item.isEnabled
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // Each step runs on its own: the item is updated even with no listener, and the
            // listener is told even if the item has been collected.
            itemRef?.get()?.value = charSequence.toString()
            clickRef?.get()?.onTextChanged(charSequence.toString(), adapterPosition)
        }

    }
}
