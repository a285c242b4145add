/*
 * Presents an outlined text field row that writes typed text back into textValue and reports it to
 * an ItemActionListener. onBindViewHolder stores the listener supplier and a position lookup. It
 * then calls updateText, which loads textValue while the text watcher is detached, so only later
 * edits reach the watcher. The watcher is attached only for EDITABLE items and is kept in the
 * view's tag, so the next item bound to the same recycled view can detach it. Subclasses change
 * shown text through formatText and the keyboard through getInputType.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.DrawableRes
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.binding.OutlinedTextFieldBinding
import au.com.lordaro.torrinix.android.util.KeyboardUtils
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import com.google.android.material.textfield.TextInputEditText

open class OutlineEditTextItem(
    id: String,
    val title: String,
    var textValue: String? = null,
    type: ItemType,
    @DrawableRes
    val iconEnd: Int? = null,
    hint: String? = null
) : Item(
    itemId = "OutlineEditTextItem$id".hashCode().toLong(),
    type = type,
    layoutId = R.layout.item_outline_edit_text,
    error = hint
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutlineEditTextItem) return false

        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (textValue != other.textValue) return false
        if (iconEnd != other.iconEnd) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (textValue?.hashCode() ?: 0)
        result = 31 * result + (iconEnd ?: 0)
        return result
    }

    /**
     * Both are set in onBindViewHolder and read by the watcher when text changes. If no position
     * delegate has been set, the watcher reports position -1.
     */
    var listener: (() -> ItemActionListener?)? = null

    var getPositionDelegate: (() -> Int)? = null

    /**
     * Hook for subclasses; the default shows the text unchanged. The hasFocus argument receives
     * keepCursorPosition.
     */
    open fun TextInputEditText.formatText(s: String?, hasFocus: Boolean) = s

    open fun getInputType(): Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES

    fun TextInputEditText.updateText(
        s: String?,
        keepCursorPosition: Boolean = false,
        setInputLambda: (TextInputEditText.() -> Any?) = { }
    ) {
        (getTag(R.id.txtInputEdt) as? TextWatcher)?.let { removeTextChangedListener(it) }
        removeTextChangedListener(textWatcher)

        // Non-editable fields show a blank placeholder instead of empty text
        this.setText(
            formatText(when {
                type != ItemType.EDITABLE && (s.isNullOrBlank()) -> " "
                else -> s
            }, keepCursorPosition)
        )

        setInputLambda()

        // Tagging the watcher lets the next item bound to this view remove it. Non-editable items
        // leave no watcher attached.
        if (type == ItemType.EDITABLE) {
            addTextChangedListener(textWatcher)
            setTag(R.id.txtInputEdt, textWatcher)
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // A null textValue counts as empty, so an empty field with a null value sends no
            // callback. Only a real change updates textValue and notifies the listener.
            val older = textValue ?: ""
            if (s.toString() != older) {
                val newStr = s.toString()
                textValue = newStr
                listener?.invoke()?.onTextChanged(this@OutlineEditTextItem, newStr, getPositionDelegate?.invoke() ?: -1)
            }
        }

        override fun afterTextChanged(s: Editable) = Unit
    }

    override fun onBindViewHolder(
        viewHolder: ItemViewHolder2,
        position: Int,
        listener: () -> ItemActionListener?
    ) {
        this.listener = listener
        this.getPositionDelegate = { viewHolder.adapterPosition }
        OutlinedTextFieldBinding.bind(viewHolder.itemView).apply {
            txtInputEdt.setInputType(getInputType())
            // When the view holder's click listener fires, this item's watcher is detached from
            // the field.
            viewHolder.setClickListener {
                txtInputEdt.removeTextChangedListener(textWatcher)
            }
            txtInputEdt.updateText(textValue ?: "", txtInputEdt.hasFocus()) {
                setSelection(text?.length ?: 0)
                isEnabled = type == ItemType.EDITABLE
                error = this@OutlineEditTextItem.error
                setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                        return if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            val focusDown = v.focusSearch(View.FOCUS_DOWN)
                            // On Next, if a view below exists but refuses focus, the keyboard is
                            // hidden and the action is consumed. If no view is found or focus
                            // moves, returning false lets default handling run.
                            return if (focusDown != null && !focusDown.requestFocus(View.FOCUS_FORWARD)) {
                                KeyboardUtils.hideKeyboard(v.context, v)
                                true
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    }
                })
            }

            outlinedTextField.hint = title
            outlinedTextField.isEnabled = type == ItemType.EDITABLE

            iconEnd?.let {
                imgEnd.setImageResource(it)
                // The position is read from adapterPosition when the icon is tapped. The lambda
                // uses the bind-time listener parameter, not the field.
                imgEnd.setOnClickListener {
                    listener()?.onClickRightOption(this@OutlineEditTextItem, viewHolder.adapterPosition)
                }
            }
            imgEnd.setVisibleOr(iconEnd != null)
        }
    }
}
