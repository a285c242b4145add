/*
 * Declares the validator type for create/edit expense forms; its validate check comes from
 * ResponseMapper.
 */
package au.com.lordaro.torrinix.android.di.factories

import au.com.lordaro.torrinix.android.ResponseMapper
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense

interface CreateEditExpenseValidator : ResponseMapper<CreateEditExpense> {

    companion object
}
