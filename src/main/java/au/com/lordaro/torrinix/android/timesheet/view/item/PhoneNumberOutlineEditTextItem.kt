package au.com.lordaro.torrinix.android.timesheet.view.item

import android.text.InputType

import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.editableType
import au.com.lordaro.torrinix.android.binding.OutlinedTextFieldBinding
import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter

import com.google.android.material.textfield.TextInputEditText

/**
 * [OutlineEditTextItem] which strips phone number separators while focused and formats the number otherwise.
 *
 * @param id         Input ID.
 * @param title      Focus title.
 * @param text       Input text value.
 * @param editable   True if input is editable.
 * @param formatPhoneNumber   Util to strip separators/format phone number.
 * @param employeeCountryId   Country ID to identify phone format.
 * @param hint       Input hint.
 */
open class PhoneNumberOutlineEditTextItem(
    id: String,
    title: String,
    text: String?,
    editable: Boolean,
    val formatPhoneNumber: PhoneNumberFormatter,
    val employeeCountryId: String,
    hint: String?
) : OutlineEditTextItem(
    id, title, text, editableType(editable),
    hint = hint
) {

  /**
   * Phone input type, so the soft keyboard opens as a phone keypad.
   */
  override fun getInputType(): Int =
    InputType.TYPE_CLASS_PHONE

  /**
   * While focused, separators are stripped so the user edits bare digits. Otherwise the number is
   * formatted for employeeCountryId. Null text stays null.
   */
  override fun TextInputEditText.formatText(text: String?, hasFocus: Boolean): String? {
    return text?.let {
      if (hasFocus) formatPhoneNumber.stripSeparators(it, employeeCountryId)
      else formatPhoneNumber.format(it, employeeCountryId)
    }
  }

  override fun onBindViewHolder(holder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
    val binding = OutlinedTextFieldBinding.bind(holder.itemView)

    // On every focus change, the current textValue is re-rendered: stripped on gaining focus,
    // formatted on losing it.
    binding.txtInputEdt.setOnFocusChangeListener { _, hasFocus ->
      binding.txtInputEdt.updateText(textValue, hasFocus) {
        // The cursor moves only on gaining focus. Null text puts it at position 0.
        if (hasFocus) {
          // Bring cursor to end after formatting.
          setSelection(text?.length ?: 0)
        }
      }
    }

    super.onBindViewHolder(holder, position, listener)
  }

  /**
   * employeeCountryId is compared because it changes the formatted output. formatPhoneNumber is
   * not compared.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PhoneNumberOutlineEditTextItem) return false
    if (!super.equals(other)) return false

    if (employeeCountryId != other.employeeCountryId) return false

    return true
  }

  /**
   * Uses the same extra field as equals.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + employeeCountryId.hashCode()
    return result
  }
}
