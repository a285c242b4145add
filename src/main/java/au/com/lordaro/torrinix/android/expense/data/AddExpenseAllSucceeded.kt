/*
 * Reduces the attachment upload results to a single Boolean that is true only when every entry is
 * true, so an empty list also gives true.
 */
package au.com.lordaro.torrinix.android.expense.data

import io.reactivex.functions.Function

object AddExpenseAllSucceeded : Function<List<Boolean>, Boolean> {

    override fun apply(results: List<Boolean>): Boolean {
        for (item in results) {
            if (!item) {
                return false
            }
        }
        return true
    }
}
