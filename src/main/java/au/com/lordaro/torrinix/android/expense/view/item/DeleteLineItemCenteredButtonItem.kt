/*
 * A centered button row that shows a divider and colours its title with the timesheet_rejected
 * colour resource.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.view.recycleview.CenteredButtonItem

class DeleteLineItemCenteredButtonItem(tag: String, title: String) : CenteredButtonItem(tag, title) {

    init {
        isShowDivider = true
        txtColorRes = R.color.timesheet_rejected
    }

}
