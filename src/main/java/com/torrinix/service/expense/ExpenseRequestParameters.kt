/*
 * Carries the filter and paging criteria for an expense request query. By default it asks for
 * every status, grouped by employee, on page 1 with 100 rows.
 */
package com.torrinix.service.expense

import com.torrinix.service.leave.model.DateSearchFilter
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.timesheet.LocationDto
import java.io.Serializable

/**
 * The class is immutable, so a caller changes one filter by calling copy and overriding only that
 * field.
 */
data class ExpenseRequestParameters(
            val status: String = STATUS_ALL,
                val date: DateSearchFilter? = null,
                val location: LocationDto? = null,
                val employee: ManagedEmployeeDto? = null,
                val expenseCategoryId: Long? = null,
                val groupBy: String = GROUP_BY_EMPLOYEE,
                val currentPage: Int = 1,
                val pageSize: Int = 100) : Serializable {

    companion object {

        const val STATUS_PENDING = "pending"
        const val STATUS_PROCESSED = "processed"
        const val STATUS_APPROVED = "approved"
        /**
         * The rejected status goes out as the string "declined", not as the constant's name.
         */
        const val STATUS_REJECTED = "declined"
        const val STATUS_ALL = "all"
        const val GROUP_BY_EMPLOYEE = "Employee"

        /**
         * Source retention drops these markers after compilation, and this class does not apply
         * them to status or groupBy.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class ExpenseRequestStatus

        @Retention(AnnotationRetention.SOURCE)
        annotation class ExpenseRequestGroupedBy
    }
}
