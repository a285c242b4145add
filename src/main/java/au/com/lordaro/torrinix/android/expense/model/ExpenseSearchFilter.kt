/*
 * Holds the criteria for searching expenses: status, location, employee, date range, category,
 * grouping and page number. Every field has a default, so ExpenseSearchFilter() means all statuses
 * in every location, for every employee and category, over "all" dates, grouped by employee,
 * starting at page 1. Status and grouping are strings limited to the companion constants by
 * StringDef annotations checked only at build time.
 */
package au.com.lordaro.torrinix.android.expense.model

import androidx.annotation.StringDef
import com.torrinix.service.expense.ExpenseCategoryDto
import com.torrinix.service.leave.model.DateSearchFilter
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.timesheet.LocationDto
import java.io.Serializable

data class ExpenseSearchFilter(
    @Status
    val status: String = STATUS_ALL,
    val location: LocationDto? = null,
    val employee: ManagedEmployeeDto? = null,
    val date: DateSearchFilter = DateSearchFilter("all"),
    val expenseCategory: ExpenseCategoryDto? = null,
    @GroupedBy
    val groupBy: String = GROUP_BY_EMPLOYEE_NAME,
    val page: Int = 1
) : Serializable{

    companion object {

        const val STATUS_ALL = "all"
        const val STATUS_PENDING = "pending"
        const val STATUS_APPROVED = "approved"
        const val STATUS_DECLINED = "declined"
        const val STATUS_PROCESSED = "processed"

        @Retention(AnnotationRetention.SOURCE)
        @StringDef(
            STATUS_ALL,
            STATUS_PENDING,
            STATUS_APPROVED,
            STATUS_DECLINED,
            STATUS_PROCESSED
        )
        annotation class Status

        const val GROUP_BY_EMPLOYEE_NAME = "Employee"

        /**
         * Only one grouping value is declared, so groupBy has a single permitted value.
         */
        @Retention(AnnotationRetention.SOURCE)
        @StringDef(
            GROUP_BY_EMPLOYEE_NAME
        )

        annotation class GroupedBy

    }

    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
     * toString and copy; two filters with the same criteria compare equal.
     */
    @Status
    val availableStatus: ArrayList<String> = arrayListOf(
        STATUS_ALL,
        STATUS_PENDING,
        STATUS_APPROVED,
        STATUS_DECLINED,
        STATUS_PROCESSED
    )

}
