/*
 * A toggle row keyed "TimesheetKeyToggleItem" that shows timesheet costs, starting from isChecked.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.view.recycleview.KeyToggleItem

class TimesheetKeyToggleItem(isChecked: Boolean) : KeyToggleItem("TimesheetKeyToggleItem", "Show timesheet costs", isChecked)
