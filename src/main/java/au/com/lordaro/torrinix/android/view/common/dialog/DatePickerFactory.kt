/*
 * A dialog fragment that shows a date picker. Its starting date and an optional earliest
 * selectable date come from the arguments built by create. The picked day is reported as a Date at
 * local midnight, together with the caller's id. The parent fragment is preferred over the
 * activity as the receiver, and if neither is an AmountListener the pick is dropped.
 */
package au.com.lordaro.torrinix.android.view.common.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

class DatePickerFactory : DialogFragment(), DatePickerDialog.OnDateSetListener {

  interface AmountListener {
    fun onDateSet(id: Long, date: Date)
  }

  companion object {
    fun create(id: Long, initialDate: Date?, minDate: Date? = null): DatePickerFactory {
      val args = Bundle()
      args.putLong("id", id)

      if (initialDate != null) {
        args.putLong("initialDate", initialDate.time)
      }

      if (minDate != null) {
        args.putLong("minDate", minDate.time)
      }

      val fragment = DatePickerFactory()
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val calendar = Calendar.getInstance()

    val args = arguments
    if (args?.containsKey("initialDate") == true) {
      calendar.timeInMillis = args.getLong("initialDate", System.currentTimeMillis())
    }

    val year = calendar.get(Calendar.YEAR)
    // Calendar.MONTH is zero-based, as is the month DatePickerDialog takes and returns, so the
    // value passes straight through both ways.
    val month = calendar.get(Calendar.MONTH)
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    val pickerDialog = DatePickerDialog(requireActivity(), this, year, month, day)
    args?.let {
      if (it.containsKey("minDate")) {
        // minDate is in epoch milliseconds, as stored from Date.time in create, and days before it
        // cannot be picked.
        pickerDialog.datePicker.minDate = it.getLong("minDate")
      }
    }

    return pickerDialog
  }

  override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
    val activity = activity
    if (activity == null || activity.isFinishing) {
      return
    }

    // Checking the parent fragment first lets a picker shown from a child fragment report to that
    // fragment rather than to the activity.
    val listener = (parentFragment as? AmountListener) ?: (activity as? AmountListener)
    if (listener != null) {
      val cal = Calendar.getInstance()
      // Start of the day
      cal.set(Calendar.HOUR_OF_DAY, 0)
      cal.clear(Calendar.MINUTE)
      cal.clear(Calendar.SECOND)
      cal.clear(Calendar.MILLISECOND)
      // Update date with the selected date
      cal.set(Calendar.YEAR, year)
      cal.set(Calendar.MONTH, month)
      cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
      listener.onDateSet(requireArguments().getLong("id"), cal.time)
    }
  }
}
