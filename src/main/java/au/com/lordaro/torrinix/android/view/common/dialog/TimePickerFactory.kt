package au.com.lordaro.torrinix.android.view.common.dialog

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

/**
 * Time picker dialog, the companion of DatePickerFactory. The chosen time (on the day of the
 * initial time, or today) goes to the parent fragment if it implements TimePickerListener,
 * otherwise to the host activity, with the picker id and whether it is a start time.
 */
class TimePickerFactory : DialogFragment(), TimePickerDialog.OnTimeSetListener {

  interface TimePickerListener {
    fun onTimeChanged(pickerId: Int, isStartTime: Boolean, newTime: Date)
  }

  companion object {
    fun newInstance(id: Int, isStartTime: Boolean, initialTime: Date?): TimePickerFactory {
      val args = Bundle()
      args.putInt("id", id)
      args.putBoolean("isStartTime", isStartTime)
      if (initialTime != null) {
        args.putLong("initialTime", initialTime.time)
      }
      return TimePickerFactory().apply { arguments = args }
    }
  }

  private fun initialCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    arguments?.takeIf { it.containsKey("initialTime") }?.let { calendar.timeInMillis = it.getLong("initialTime") }
    return calendar
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val calendar = initialCalendar()
    return TimePickerDialog(requireActivity(), this, calendar.get(Calendar.HOUR_OF_DAY),
      calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireActivity()))
  }

  override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
    val activity = activity
    if (activity == null || activity.isFinishing) {
      return
    }
    val listener = (parentFragment as? TimePickerListener) ?: (activity as? TimePickerListener) ?: return
    val calendar = initialCalendar()
    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    val args = requireArguments()
    listener.onTimeChanged(args.getInt("id"), args.getBoolean("isStartTime"), calendar.time)
  }
}
