/*
 * Models the clock out button for an ongoing shift, carrying a formatted date beside a fixed
 * BaseItem value. It has no divider and uses ClockOutOnGoingShiftButtonViewHolder.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.shift.view.viewholder.ClockOutOnGoingShiftButtonViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

/**
 * It represents a clock out button for ongoing shifts.
 */
class ClockOutOnGoingShiftButtonItem(val formattedDate: String) :
  BaseItem<String, ClockOutOnGoingShiftButtonViewHolder>("ClockOutOnGoingShiftButtonItem") {

  init {
    isShowDivider = false
  }

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup)
      : ClockOutOnGoingShiftButtonViewHolder {
    return ClockOutOnGoingShiftButtonViewHolder(layoutInflater, parent)
  }

  /**
   * Constant id. This class does not override equals or hashCode, so it adds no comparison of
   * formattedDate.
   */
  override fun getId(): Long {
    return "ClockOutOnGoingShiftButtonItem".hashCode().toLong()
  }

}
