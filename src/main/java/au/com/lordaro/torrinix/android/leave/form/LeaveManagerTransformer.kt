/*
 * Turns leave requests into a list grouped by employee for the manager view. The requests are
 * sorted by a chain of comparators: employee name ignoring case, then employee id, then start
 * date. A header is added each time the employee key changes, followed by one item per request.
 * The comparator classes are generic in form, but each one casts its arguments to LeaveRequest.
 */
package au.com.lordaro.torrinix.android.leave.form

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.leave.model2.LeaveRequest
import au.com.lordaro.torrinix.android.leave.view.item.LeaveRequestManagerItem
import au.com.lordaro.torrinix.android.timesheet.view.item.HeaderTextItem
import app.date.toCalendar
import com.torrinix.service.leave.model.LeaveBalanceList
import java.util.Locale

/**
 * Transform a list of leaves into a list of items
 */
class LeaveManagerTransformer: LeaveTransformer<LeaveRequest> {



    override fun transform(
        requestList: List<LeaveRequest>,
        balanceList: LeaveBalanceList?
    ): ArrayList<Item> {
        val items = ArrayList<Item>()

        // Show leaves list, group leaves by employee
        val service = requestList.takeIf { it.isNotEmpty() }
        if (service != null) {

            // The chain is built from the inside out: the outer date comparator asks the id
            // comparator first, and that one asks the name comparator first.
            val nameComparator = NameComparator<LeaveRequest>()
            val idComparator = ThenByIdComparator(nameComparator)
            val dateComparator = ThenByDateComparator(idComparator)

            // A key always contains a space, so it can never equal "none", and the first request
            // always gets a header.
            var currentId = "none"
            for (b in requestList.sortedWith(dateComparator)) {
                // The key combines id and name, so two employees with the same name get separate
                // headers. Sorting by id after name keeps each employee's requests together.
                val newId = "${b.employeeId} ${b.employeeName}"
                if (currentId != newId) {
                    currentId = newId
                    // The header id is the hash code of the employee key, so it does not change
                    // between rebuilds.
                    items += HeaderTextItem(b.employeeName, newId.hashCode().toLong())
                }
                val requestItem = LeaveRequestManagerItem(b)
                requestItem.isShowDivider = true
                items += requestItem
            }
        }
        return items
    }

    /**
     * Compares two items by their lower-cased employee names
     */
    class NameComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Any argument that is not a LeaveRequest throws ClassCastException. Lowercasing makes
            // "alice" and "Alice" equal, so such pairs fall through to the id comparison.
            val a = (o1 as LeaveRequest).employeeName.lowercase(Locale.getDefault())
            val b = (o2 as LeaveRequest).employeeName.lowercase(Locale.getDefault())
            return compareValues(a, b)
        }
    }

    /**
     * Compares two items by their employee ids when the given comparator finds them equal.
     */
    class ThenByIdComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val prev = comparator.compare(o1, o2)
            // The id is compared only when the wrapped comparator reports a tie, so the name order
            // always comes first.
            if( prev == 0 ) {
                val a = (o1 as LeaveRequest).employeeId
                val b = (o2 as LeaveRequest).employeeId
                return compareValues(a,  b)
            }
            return prev
        }
    }

    /**
     * Compares two items by their start dates when the given comparator finds them equal.
     */
    class ThenByDateComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val prev = comparator.compare(o1, o2)
            if( prev == 0 ) {
                // Start dates are compared as epoch milliseconds, so within one employee the
                // earlier leave comes first.
                val a = (o1 as LeaveRequest).fromDate.toCalendar().timeInMillis
                val b = (o2 as LeaveRequest).fromDate.toCalendar().timeInMillis
                return compareValues(a, b)
            }
            return prev
        }
    }


}
