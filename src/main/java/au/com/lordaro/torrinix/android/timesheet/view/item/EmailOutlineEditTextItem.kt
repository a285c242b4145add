/*
 * An outline text field whose input type asks for email entry. The error text is passed as the
 * parent's hint, and editability is mapped through editableType.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import android.text.InputType
import au.com.lordaro.torrinix.android.adapter.editableType

open class EmailOutlineEditTextItem(id: String,
                                    title: String,
                                    text: String?,
                                    isEditable: Boolean,
                                    errorText: String?) : OutlineEditTextItem(id, title, text, editableType(isEditable), hint = errorText) {
    override fun getInputType(): Int {
        return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }
}
