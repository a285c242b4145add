/*
 * Builds the display items for a single expense's detail screen by extending ExpenseItemBuilder.
 * build appends the items in a fixed order: an employee row with a status badge, an optional
 * request date row and a spacer, then the inherited base items, and finally a delete button and
 * spacer when both permission checks pass. The returned list holds the items in the order they
 * were appended.
 */
package au.com.lordaro.torrinix.android.expense.items

import android.content.res.Resources
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.view.item.DeleteExpenseCenteredButtonItem
import au.com.lordaro.torrinix.android.leave.view.item.EmployeeLeaveManagerKeyValueItem
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem
import au.com.lordaro.torrinix.android.view.recycleview.SpaceItem
import app.datetime.DatePattern
import app.datetime.prettyPrint
import java.text.NumberFormat

class ExpenseDetailMapper(resources: Resources, currencyFormatter: NumberFormat) :
    ExpenseItemBuilder(resources, currencyFormatter) {

    private fun addEmployeeAndDateItems(expense: CreateEditExpense, items: ArrayList<Item>) {
        // The status is matched without regard to case, so "APPROVED" and "approved" both map to
        // SUCCESS. A null or unrecognised status falls through to DEFAULT.
        val badgeStatus = when (expense.status?.toLowerCase()) {
            "Pending".toLowerCase() -> BadgeStatus.WARNING
            "Declined".toLowerCase() -> BadgeStatus.DANGER
            "Processed".toLowerCase() -> BadgeStatus.PRIMARY
            "Approved".toLowerCase() -> BadgeStatus.SUCCESS
            else -> BadgeStatus.DEFAULT
        }

        // employeeName must be non-null here, because the !! operator throws otherwise. A null
        // status gives an empty label with the DEFAULT badge.
        val employeeNameItem = EmployeeLeaveManagerKeyValueItem(
            title = mResources.getString(R.string.leave_employee),
            employeeName = expense.employeeName!!,
            statusLabel = expense.status ?: "",
            statusType = badgeStatus
        ).also {
            it.isShowDivider = true
            it.type = ItemType.DISPLAY
        }
        items.add(employeeNameItem)

        // The date row is added only when dateCreated is present. Its label is a literal string
        // rather than a string resource.
        expense.dateCreated?.let {
            val dateItem = KeyValueItem(
                "datecreated",
                "Requested on",
                it.prettyPrint(DatePattern.DEFAULT_DATE_WITH_DAY_OF_WEEK)
            ).also { item -> item.type = ItemType.DISPLAY }
            items.add(dateItem)
        }

        // This spacer is added even when there is no date row, so the header block always ends
        // with a gap.
        items.add(SpaceItem("employeeNameSpace", "large"))
    }

    override fun build(data: Data): ArrayList<Item> {
        val items = ArrayList<Item>()
        addEmployeeAndDateItems(data.expense, items)
        // The base items must come after the header items so that the employee block stays at the
        // top of the list.
        addBaseItems(items, data)

        // The delete button needs both data.canEditOrSave and expense.canCancel. If either is
        // false, both the button and its trailing spacer are left out.
        if (data.canEditOrSave && data.expense.canCancel) {
            val deleteButton = DeleteExpenseCenteredButtonItem(
                tag = "buttonDelete",
                title = mResources.getString(R.string.delete_claim)
            )
            items.add(deleteButton)
            items.add(SpaceItem("spaceDelete", "large"))
        }

        return items
    }
}
