/*
 * Callback for a tap on an expense request, given its row position and id.
 */
package au.com.lordaro.torrinix.android.expense.view.viewholder

interface OnClickExpenseRequestManagerListener {
    fun onClickExpenseRequest(position:Int, id:Long)
}
