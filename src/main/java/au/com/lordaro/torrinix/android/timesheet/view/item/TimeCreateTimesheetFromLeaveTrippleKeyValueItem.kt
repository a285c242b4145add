package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueData
import au.com.lordaro.torrinix.android.view.recycleview.TripleKeyValueItem

import app.datetime.DatePattern
import app.datetime.prettyPrint

import java.util.Date

/**
 * Time item handling logic for selecting time (per entry row option), create from leave workflow.
 *
 * @param date      Date of the entry.
 * @param title     Optional title.
 */
class TimeCreateTimesheetFromLeaveTrippleKeyValueItem(
    val date: Date,
    keyValueData1: KeyValueData,
    keyValueData2: KeyValueData,
    keyValueData3: KeyValueData,
    title: String?,
) : TripleKeyValueItem(
    tag = date.prettyPrint(DatePattern.REQUEST_YYYY_MM_DD),
    keyValueData1 = keyValueData1,
    keyValueData2 = keyValueData2,
    keyValueData3 = keyValueData3,
    fullWidth = true
) {

  /**
   * The left cell opens start time selection for this date.
   */
  override fun onClickLeft(actionListener: ItemActionListener?, position: Int) {
    if (actionListener is OnTimeClickListener) {
      actionListener.onTimeStartClick(date, position)
    }
  }

  /**
   * The middle cell opens end time selection for this date.
   */
  override fun onClickMiddle(actionListener: ItemActionListener?, position: Int) {
    if (actionListener is OnTimeClickListener) {
      actionListener.onTimeEndClick(date, position)
    }
  }

  /**
   * The action listener must implement this interface. Otherwise, left and middle clicks do
   * nothing.
   */
  interface OnTimeClickListener {

    /**
     * Called when time start is clicked.
     */
    fun onTimeStartClick(date: Date, position: Int)

    /**
     * Called when time end is clicked.
     */
    fun onTimeEndClick(date: Date, position: Int)
  }
}
