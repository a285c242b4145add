/*
 * A centered button row with a divider and a plus icon on the left, with its title drawn in
 * regular rather than bold text.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.view.recycleview.CenteredButtonItem

class AddExpenseCenteredButtonItem(tag: String, title: String) : CenteredButtonItem(tag, title) {

    init {
        isShowDivider = true
        leftImgRes = R.drawable.ic_menu_plus
        showTextBold = false
    }

}
