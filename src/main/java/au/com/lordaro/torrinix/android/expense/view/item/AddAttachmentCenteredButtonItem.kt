/*
 * A centered button row that always shows a divider and draws a plus icon to the left of its
 * title.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.view.recycleview.CenteredButtonItem

class AddAttachmentCenteredButtonItem(tag: String, title: String) : CenteredButtonItem(tag, title) {

    init {
        isShowDivider = true
        leftImgRes = R.drawable.ic_menu_plus
    }

}
