/*
 * Centred button row for deleting an unavailability, with a divider and red text set at
 * construction.
 */
package au.com.lordaro.torrinix.android.unavailability.view.item

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.view.recycleview.CenteredButtonItem

class DeleteUnavailabilityCenteredButtonItem(tag: String, title: String) : CenteredButtonItem(tag, title) {
    init {
        isShowDivider = true
        txtColorRes = R.color.colorRed
    }
}
