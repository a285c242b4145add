package au.com.lordaro.torrinix.android.view.common.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment

/**
 * A dialog with one number field, the companion of DatePickerFactory. The text entered goes, with
 * the request code, to the parent fragment if it implements PickerListener, otherwise to the host
 * activity.
 */
class AmountDialog : DialogFragment() {

  interface PickerListener {
    fun onValueEntered(requestCode: Int, currentString: String)
  }

  companion object {
    fun newInstance(requestCode: Int, inputType: Int, titleRes: Int, prevValue: String): AmountDialog {
      val args = Bundle()
      args.putInt("requestCode", requestCode)
      args.putInt("inputType", inputType)
      args.putInt("titleRes", titleRes)
      args.putString("prevValue", prevValue)
      return AmountDialog().apply { arguments = args }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val args = requireArguments()
    val input = EditText(requireActivity())
    input.inputType = args.getInt("inputType")
    input.setText(args.getString("prevValue"))
    return AlertDialog.Builder(requireActivity())
      .setTitle(args.getInt("titleRes"))
      .setView(input)
      .setPositiveButton(android.R.string.ok) { _, _ ->
        val listener = (parentFragment as? PickerListener) ?: (activity as? PickerListener)
        listener?.onValueEntered(args.getInt("requestCode"), input.text.toString())
      }
      .setNegativeButton(android.R.string.cancel, null)
      .create()
  }
}
