/*
 * Wraps a category list DTO in the app's ExpenseCategoryList model so that getExpenseCategoryList
 * can apply distinctUntilChanged to model values.
 */
package au.com.lordaro.torrinix.android.expense.data

import au.com.lordaro.torrinix.android.expense.model.ExpenseCategoryList
import com.torrinix.service.expense.ExpenseCategoryListDto
import io.reactivex.functions.Function

internal object ToExpenseCategoryList : Function<ExpenseCategoryListDto, ExpenseCategoryList> {

    override fun apply(it: ExpenseCategoryListDto): ExpenseCategoryList {
        return ExpenseCategoryList(it)
    }

}
