/*
 * Operations the expense search screen offers to its callers. They cover replacing the list
 * content and scrolling, opening a request, choosing an employee, category, location or string
 * option, showing or hiding an error state, summarising the active filter with its errors,
 * resolving string resources, and closing the screen.
 */
package au.com.lordaro.torrinix.android.expense.items

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView
import com.torrinix.service.expense.ExpenseCategoryDto
import com.torrinix.service.leave.model.DateSearchFilter
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.timesheet.LocationDto

interface ExpenseSearchView : BaseView {
    fun updateContent(data: List<Item>): List<Int>
    fun scrollToTop()
    fun openExpenseRequest(id: Long)
    fun setTitle(title: Int)
    /**
     * No employee may be selected yet.
     */
    fun showEmployeePicker(employee: ManagedEmployeeDto?, employees: ArrayList<ManagedEmployeeDto>)
    fun showStringOptions(type: String, list: ArrayList<String>)
    fun closeActivity()
    fun getStringResource(id: Int): String
    fun showCategoryPicker(category: ExpenseCategoryDto?, categories: List<ExpenseCategoryDto>)
    fun showErrorState(string: String)
    fun hideErrorState()
    fun showFilterSummary(summary: String, errors: List<String>, filter: DateSearchFilter)
    /**
     * selectedLocation may be null, and the list holds the locations offered for choice.
     */
    fun showLocationPicker(selectedLocation: LocationDto?, location: List<LocationDto>)
}
