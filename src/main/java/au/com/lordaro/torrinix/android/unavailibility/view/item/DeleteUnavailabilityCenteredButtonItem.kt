/*
 * Centered button row for deleting, built on CenteredButtonItem; construction turns on the divider
 * and sets the text colour resource to timesheet_rejected.
 */
package au.com.lordaro.torrinix.android.unavailibility.view.item

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.view.recycleview.CenteredButtonItem

class DeleteUnavailabilityCenteredButtonItem(tag: String, title: String) :
        CenteredButtonItem(tag, title) {
    init {
        isShowDivider = true
        txtColorRes = R.color.timesheet_rejected
    }
}
