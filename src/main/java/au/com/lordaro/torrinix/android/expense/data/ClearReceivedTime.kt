/*
 * Sets a list's received time to 0 in place and returns the same instance, so clearCache can write
 * it straight back.
 */
package au.com.lordaro.torrinix.android.expense.data

import com.torrinix.service.expense.ExpenseList
import io.reactivex.functions.Function

object ClearReceivedTime : Function<ExpenseList, ExpenseList> {
    override fun apply(response: ExpenseList): ExpenseList {

        return response.apply {
            timeMsReceived = 0
        }
    }
}
