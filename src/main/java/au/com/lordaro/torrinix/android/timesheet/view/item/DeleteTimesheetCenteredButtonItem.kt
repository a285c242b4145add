/*
 * A centered button row drawn with a divider and the timesheet_rejected text color, both set at
 * construction.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.view.recycleview.CenteredButtonItem

class DeleteTimesheetCenteredButtonItem(tag: String, title: String) : CenteredButtonItem(tag, title) {
    init {
        isShowDivider = true
        txtColorRes = R.color.timesheet_rejected
    }
}
