/*
 * A dialog fragment with a single text field. create packs an id, an input type, a title resource
 * and the starting text into the arguments, and onCreateDialog builds an alert dialog around an
 * EditText from them. Done, or a matching keyboard action, sends the text and the id to a
 * PickerListener, checking the parent fragment first and then the activity. Typed text survives
 * recreation through onSaveInstanceState, whose value onCreateDialog prefers over the argument.
 * editText is assigned only in onCreateDialog, so the listeners and onSaveInstanceState depend on
 * that method having run.
 */
package au.com.lordaro.torrinix.android.view.common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.view.common.dialog.util.DecimalInputFilter
import java.text.DecimalFormat

class DialogCallbacks : DialogFragment() {

  interface PickerListener {
    fun onValueEntered(id: Int, input: String)
  }

  companion object {
    private val themeRes = R.style.AppAlertDialogTheme

    fun create(idToSendBack: Int,
               inputType: Int,
               titleRes: Int,
               initialInput: String): DialogCallbacks {
      val args = Bundle()
      args.putInt("idToSendBack", idToSendBack)
      args.putInt("inputType", inputType)
      args.putInt("titleRes", titleRes)
      args.putString("initialInput", initialInput)
      val dialog = DialogCallbacks()
      dialog.arguments = args
      return dialog
    }

    fun createForAmount(titleRes: Int, amount: Double): DialogCallbacks {
      val formatter = DecimalFormat("0.00")
      // Zero gives an empty field rather than "0.00", and any other amount is rounded to two
      // decimals, so 12.5 becomes "12.50". The decimal flag also makes onCreateDialog attach
      // DecimalInputFilter, and id 0 is the id sent back.
      val formattedAmount = if (amount == 0.0) "" else formatter.format(amount)
      return create(0, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
          titleRes, formattedAmount)
    }
  }

  lateinit var editText: EditText

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Asks for the soft keyboard to be shown when the dialog window appears, so the field is ready
    // for typing.
    dialog?.window?.run { setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The same theme resource is wrapped around the layout inflater in onCreateDialog.
    setStyle(DialogFragment.STYLE_NO_TITLE, themeRes)
  }

  @SuppressLint("RestrictedApi")
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val args = arguments!!
    val dialogBuilder = Dialogs.createThemedBuilder(requireActivity())

    // -1 means no title is set. create always stores titleRes, so -1 only comes up when the
    // arguments lack the key.
    val titleRes = args.getInt("titleRes", -1)
    if (titleRes != -1) {
      dialogBuilder.setTitle(titleRes)
    }
    val inflater = LayoutInflater.from(ContextThemeWrapper(context, themeRes))
    val contentView = inflater.inflate(R.layout.enter_text_edit_text, null)
    editText = contentView.findViewById<EditText>(R.id.text)!!
    dialogBuilder.setView(contentView)

    // Saved text wins over the argument, so edits survive rotation instead of resetting to the
    // starting value.
    var initialInput = args.getString("initialInput")
    savedInstanceState?.let {
      if (it.containsKey("initialInput")) {
        initialInput = it.getString("initialInput")
      }
    }

    editText.setText(initialInput)
    if (!TextUtils.isEmpty(initialInput)) {
      val inputLength = initialInput!!.length
      // The cursor is moved to the end only after the first layout pass. The listener then removes
      // itself so later layouts do not move the cursor again.
      editText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          editText.setSelection(inputLength)
          editText.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
      })
    }

    val inputType = args.getInt("inputType")
    editText.inputType = inputType
    // Bitmask test: only input types with the decimal flag get the filter that caps the text at
    // two decimal places.
    if (inputType and InputType.TYPE_NUMBER_FLAG_DECIMAL == InputType.TYPE_NUMBER_FLAG_DECIMAL) {
      editText.filters = arrayOf<InputFilter>(DecimalInputFilter())
    }

    editText.setOnEditorActionListener(editorActionListener)

    // Cancel just closes the dialog and sends nothing.
    dialogBuilder.setNegativeButton(R.string.cancel, null)
    dialogBuilder.setPositiveButton(R.string.done, positiveClickListener)

    return dialogBuilder.create()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Stored under the same key as the argument, so onCreateDialog restores the typed text on
    // recreation.
    outState.putString("initialInput", editText.text.toString())
  }

  private val positiveClickListener: DialogInterface.OnClickListener = object : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
      val activity = activity
      if (activity == null) {
        return
      }

      // If no listener is found, the text is discarded, but the keyboard is still hidden below.
      val listener = (parentFragment as? PickerListener) ?: (activity as? PickerListener)
      if (listener != null) {
        listener.onValueEntered(requireArguments().getInt("idToSendBack"),
            editText.text.toString())
      }
      val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }
  }

  private val editorActionListener: TextView.OnEditorActionListener = object : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?,
                                actionId: Int,
                                event: KeyEvent?): Boolean {
      if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == KeyEvent.KEYCODE_ENTER) {
        // Takes the same path as the Done button. Keyboard actions do not trigger the button's
        // automatic dismiss, so the dialog dismisses itself, and returning true consumes the
        // action.
        positiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        dismissAllowingStateLoss()
        return true
      }

      return false
    }
  }
}
