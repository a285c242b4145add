package au.com.lordaro.torrinix.android.timesheet.view.item

import android.widget.Switch
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.ViewStyles
import au.com.lordaro.torrinix.android.view.recycleview.DoubleKeyToggleItem

import app.datetime.DatePattern
import app.datetime.formatDate

import java.util.Date

/**
 * Item to handle logic for selecting a date (per entry row option).
 *
 * @param date               Date to select.
 * @param key                Key text to display.
 * @param toggle             Toggle state.
 * @param publicHolidayName  Public holiday shown as status, if any.
 * @param showToggle         True if the switch is shown.
 */
class SelectDateKeyToggleItem(
    val date: Date,
    key: String,
    toggle: Boolean,
    val publicHolidayName: String? = null,
    val showToggle: Boolean = true
) : DoubleKeyToggleItem(
    date.formatDate(DatePattern.REQUEST_YYYY_MM_DD),
    key,
    date.formatDate(DatePattern.DEFAULT_DATE_WITH_DAY_OF_WEEK),
    toggle,
    ItemType.EDITABLE
) {

  /**
   * Every date row draws a divider.
   */
  init {
    showDivider = true
  }

  /**
   * Toggles reach only a listener that implements OnDateSelectListener. Any other listener gets
   * nothing.
   */
  override fun onToggle(toggle: Boolean, actionListener: ItemActionListener?, position: Int) {
    if (actionListener is OnDateSelectListener) {
      actionListener.onDateToggled(date, toggle, position)
    }
  }

  /**
   * The base class binds first, then this item sets the status badge and switch visibility on top.
   */
  override fun onBindViewHolder(holder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
    super.onBindViewHolder(holder, position, listener)
    val itemView = holder.itemView

    val txtKeyStatus = itemView.findViewById<TextView>(R.id.txt_status)
    // The badge shows only when a public holiday name is given.
    txtKeyStatus.setVisibleOr(publicHolidayName != null)

    // Set even when null. The badge is hidden in that case.
    txtKeyStatus.text = publicHolidayName
    ViewStyles.applyStatusStyle(txtKeyStatus, BadgeStatus.PRIMARY)

    val switch = itemView.findViewById<Switch>(R.id.switch_view)
    // Hides the switch when showToggle is false.
    switch.setVisibleOr(showToggle)
  }

  /**
   * Two items with the same base state differ if the date, holiday name or switch visibility
   * differs.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SelectDateKeyToggleItem) return false
    if (!super.equals(other)) return false

    if (date != other.date) return false
    if (publicHolidayName != other.publicHolidayName) return false
    if (showToggle != other.showToggle) return false

    return true
  }

  /**
   * Same fields as equals. A null holiday name hashes as 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + date.hashCode()
    result = 31 * result + (publicHolidayName?.hashCode() ?: 0)
    result = 31 * result + showToggle.hashCode()
    return result
  }

  interface OnDateSelectListener {

    /**
     * Called when a date is toggled.
     *
     * @param date     Date.
     * @param toggle   New toggle state.
     * @param position Item position.
     */
    fun onDateToggled(date: Date, toggle: Boolean, position: Int)
  }
}
