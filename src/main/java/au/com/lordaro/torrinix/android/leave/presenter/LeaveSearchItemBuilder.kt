/*
 * Builds the rows for the leave manager search screen. Six filter summary rows always come first.
 * After them comes one loading, error or empty row, or, once ids arrive with entries, leave
 * request rows grouped under headers. The ids decide which case applies, but the request rows come
 * from the separate leave list. Each group is kept together by sorting first, then adding a header
 * wherever the group key changes.
 */
package au.com.lordaro.torrinix.android.leave.presenter

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.expense.view.item.LoadingItem
import au.com.lordaro.torrinix.android.leave.model.ListIds
import au.com.lordaro.torrinix.android.leave.model2.LeaveRequest
import au.com.lordaro.torrinix.android.leave.view.item.CategoryLeaveKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.EmptyImageStateViewItem
import au.com.lordaro.torrinix.android.leave.view.item.ErrorTryAgainItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveEmployeeKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveGroupByKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveLocationKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.LeavePeriodKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveRequestManagerItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveStatusKeyValueItem
import au.com.lordaro.torrinix.android.timesheet.view.item.HeaderTextItem
import app.date.toCalendar
import com.torrinix.service.leave.model.LeaveManagerSearchFilter

class LeaveSearchItemBuilder {

    /**
     * emptyStateValue is passed unchanged to the empty state row, and a new list is built on every
     * call.
     */
    fun buildSearchItems(search: LeaveManagerSearchFilter, ids: ListIds?, leaveList: List<LeaveRequest>, emptyStateValue: Int): ArrayList<Item> {
        val items: ArrayList<Item> = ArrayList()

        items.add(LeaveStatusKeyValueItem(search.status.capitalize()))
        items.add(LeavePeriodKeyValueItem(formatDateFilter(search.date)))
        // An unset category, employee or location filter shows "All". A set filter shows its name
        // capitalized, so "annual" becomes "Annual".
        val leaveCategory = search.leaveCategory?.name?.capitalize() ?: "All"
        items.add(CategoryLeaveKeyValueItem("categoty", "Leave Category", leaveCategory))
        val employee = search.employee?.name?.capitalize() ?: "All"
        items.add(LeaveEmployeeKeyValueItem(employee))
        val location = search.leaveLocation?.name?.capitalize() ?: "All"
        items.add(LeaveLocationKeyValueItem(location))
        items.add(LeaveGroupByKeyValueItem(search.groupBy))

        // A null ids means no search result yet, so one loading row takes the place of any
        // results.
        if (ids == null) {
            items.add(LoadingItem("Searching...", count = 1))
        } else if (ids.error != null) {
            // An error without a message falls back to the error's own text.
            items.add(ErrorTryAgainItem(ids.error!!.let { it.message ?: it.toString() }, tryAgainId = 2))
        } else if (ids.list.isEmpty()) {
            items.add(
                EmptyImageStateViewItem(
                    R.drawable.ic_manager_leave_empty_placeholder,
                    R.string.empty_leave_manager_search_message,
                    emptyStateValue
                )
            )
        } else {
            // A header item is added each time the group key changes
            var identifier : String? = null

            // Only the exact values "Employee" and "Leave category" add request rows. Any other
            // group-by value leaves just the filter rows.
            when(search.groupBy) {
                "Employee" -> {
                    if (leaveList.isNotEmpty()) {
                        // Sorting by lowercased name and then id keeps same-named employees apart
                        // but next to each other. For example, Ann (id 3) and ann (id 7) get
                        // separate headers, and within each group rows follow the start date.
                        val sortedData : List<LeaveRequest> = leaveList.sortedWith(
                            compareBy<LeaveRequest> { it.employeeName.toLowerCase() }
                                .thenBy { it.employeeId }
                                .thenBy { it.fromDate.toCalendar().timeInMillis }
                        )
                        sortedData.forEach {
                            val header = "${it.employeeId} ${it.employeeName}"
                            // Because sorting keeps each group together, comparing the key with
                            // the previous one adds exactly one header per group.
                            if (identifier != header) {
                                // The header shows only the name, but its id is the hash of the
                                // full key, so same-named employees get different ids unless the
                                // hashes collide.
                                items.add(HeaderTextItem(it.employeeName, header.hashCode().toLong()))
                                identifier = header
                            }
                            items.add(LeaveRequestManagerItem(it).apply { isShowDivider = true })
                        }
                    }
                }

                "Leave category" -> {
                    if (leaveList.isNotEmpty()) {
                        // Requests with a null or blank category are dropped before sorting, so
                        // they never appear under this grouping.
                        val sortedData : List<LeaveRequest> = leaveList.filter { !it.categoryName.isNullOrBlank() }.sortedWith(
                            compareBy<LeaveRequest> { it.categoryName.toLowerCase() }
                                .thenBy { it.categoryId }
                                .thenBy { it.fromDate.toCalendar().timeInMillis }
                        )
                        sortedData.forEach {
                            val header = "${it.categoryName} ${it.categoryId}"
                            if (identifier != header) {
                                items.add(HeaderTextItem(it.categoryName, header.hashCode().toLong()))
                                identifier = header
                            }
                            items.add(LeaveRequestManagerItem(it).apply { isShowDivider = true })
                        }
                    }
                }
            }
        }

        return items
    }
}
