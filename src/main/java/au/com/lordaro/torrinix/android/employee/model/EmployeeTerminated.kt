/*
 * Wraps an employee's terminated flag as a load result, with receipt time and any error.
 */
package au.com.lordaro.torrinix.android.employee.model

import app.network.api.LoadResult

data class EmployeeTerminated(val isTerminated: Boolean = false, override var timeMsReceived: Long = 0,
                              override var error: Throwable? = null) : LoadResult() {
}
