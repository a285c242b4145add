package au.com.lordaro.torrinix.android.leave.form

import androidx.annotation.StringRes
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView
import com.torrinix.service.leave.model.DateSearchFilter
import com.torrinix.service.leave.model.LeaveCategoryDto
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.timesheet.LocationDto

/**
 * View for the leave search filter
 */
interface LeaveFilterView : BaseView {

    /**
     * Show filter categories
     */
    fun showLeaveCategories(selected: LeaveCategoryDto?, categories: List<LeaveCategoryDto>)

    /**
     * Show filter locations
     */
    fun showLocations(selected: LocationDto?, locations: List<LocationDto>)

    /**
     * Show filter employees
     */
    fun showManagedEmployees(selected: ManagedEmployeeDto?, employees: ArrayList<ManagedEmployeeDto>)
    /**
     * Shows the group-by options. A null selected means none is chosen.
     */
    fun showGroupByOptions(selected: String?, options: ArrayList<String>)
    /**
     * Shows the leave status options. A null selected means none is chosen.
     */
    fun showLeaveStatuses(selected: String?, statuses: ArrayList<String>)
    /**
     * Shows the search query, filter options and date filter. The query and the date filter may be
     * null.
     */
    fun showSearchFilters(query: String?, options: List<String>, dateFilter: DateSearchFilter?)

    /**
     * Check or uncheck a particular item
     */
    fun setItemChecked(id: Long, checked: Boolean)

    /**
     * Scroll to the top of the list
     */
    fun scrollToTop()


    /**
     * Update the items in the view list
     */
    fun updateContent(items: List<Item>): List<Int>

    /**
     * Sets the screen title from a string resource.
     */
    fun setTitle(@StringRes titleId: Int)

    /**
     * Closes the hosting activity.
     */
    fun closeActivity()
}
