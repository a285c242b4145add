/*
 * Defers building the request body for createExpense until subscription through Single.defer,
 * using the same toExpenseDto conversion as AddExpenseCallable.
 */
package au.com.lordaro.torrinix.android.expense.data

import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.phone.toSingle
import com.torrinix.service.expense.NewExpenseRequestDto
import io.reactivex.SingleSource
import java.util.concurrent.Callable

class UpdateExpenseCallable(
        private val expense: CreateEditExpense,
        private val employerId: Long
        ): Callable<SingleSource<out NewExpenseRequestDto>> {

    override fun call(): SingleSource<out NewExpenseRequestDto> {
        // The employer id comes from the caller's current employee id.
        return expense.toExpenseDto(employerId).toSingle()
    }

}
