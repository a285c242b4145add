/*
 * A dialog fragment that shows a time picker, starting at an optional initial time passed in
 * through its arguments. The chosen hour and minute go back to the host activity as a Date on
 * today's date, along with the id and isStart flag given to create. Build it with create, because
 * onTimeSet reads those arguments back.
 */
package au.com.lordaro.torrinix.android.view.common.dialog

import android.app.Activity
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

class ActionView : DialogFragment(), TimePickerDialog.OnTimeSetListener {

  interface ToolbarActionView {
    fun onTimeSelected(id: Int, isStart: Boolean, date: Date)
  }

  companion object {
    fun create(id: Int, isStart: Boolean, initialTime: Date?): ActionView {
      val args = Bundle()
      args.putInt("id", id)
      args.putBoolean("isStart", isStart)

      if (initialTime != null) {
        args.putLong("initialTime", initialTime.time)
      }

      val fragment = ActionView()
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val calendar = Calendar.getInstance()
    val args = arguments
    args?.let {
      // Without initialTime the calendar stays at the current time, so the picker opens at now.
      if (it.containsKey("initialTime")) {
        calendar.timeInMillis = it.getLong("initialTime", System.currentTimeMillis())
      }
    }

    val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)
    return TimePickerDialog(activity, this, hourOfDay, minute,
        DateFormat.is24HourFormat(activity))
  }

  override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
    val activity: Activity? = activity
    // Skips the callback when the fragment has no activity or the activity is closing, so a
    // finishing host never gets a listener call.
    if (activity == null || activity.isFinishing) {
      return
    }

    if (activity is ToolbarActionView) {
      // The new calendar starts at now, so only the hour and minute are replaced on today's date.
      // For example, picking 14:30 gives today at 14:30:00.000.
      val calendar = Calendar.getInstance()
      calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
      calendar.set(Calendar.MINUTE, minute)
      // We don't want seconds to be set
      calendar.clear(Calendar.SECOND)
      calendar.clear(Calendar.MILLISECOND)

      val args = arguments!!
      activity.onTimeSelected(args.getInt("id"), args.getBoolean("isStart"), calendar.time)
    }
  }
}
