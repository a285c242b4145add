/*
 * Builds the item list for the leave request detail screen, using the shared field helpers from
 * LeaveFormBuilder. createItems sets the order: the employee row with a status badge, then
 * category, dates and estimate, then the overlapping-leave section, notes and attachments, and
 * finally an optional delete button. Editability is worked out once as allowEdit and passed to
 * every helper. updateItemsEditable then runs over the list built so far. The overlapping section
 * shows exactly one of three states: loading, error, or the list of overlapping requests.
 */
package au.com.lordaro.torrinix.android.leave.form

import android.content.res.Resources
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.expense.view.item.DeleteExpenseCenteredButtonItem
import au.com.lordaro.torrinix.android.leave.model2.LeaveRequest
import au.com.lordaro.torrinix.android.leave.view.item.EmployeeLeaveManagerKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.ErrorTryAgainItem
import au.com.lordaro.torrinix.android.leave.view.item.InlineLoadingItem
import au.com.lordaro.torrinix.android.leave.view.item.OverlappingLeaveRequestManagerItem
import au.com.lordaro.torrinix.android.timesheet.view.item.HeaderTextItem
import au.com.lordaro.torrinix.android.util.applyPlural
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.recycleview.SpaceItem
import com.torrinix.service.leave.model.CreateEditLeaveRequest

/**
 * A form item builder for the details of a leave request.
 */
class LeaveDetailItemBuilder(resources: Resources) : LeaveFormBuilder(resources) {

    /**
     * Adds an employee section to the form.
     *
     * @param leaveRequest the leave request being shown
     */
    private fun addEmployeeSection(leaveRequest: CreateEditLeaveRequest, items: ArrayList<Item>) {

        // The first flag that matches wins, so an approved request shows SUCCESS even if other
        // flags are also set. Rejected and declined share DANGER, and a request with no flag set
        // gets DEFAULT.
        val status = when {
            leaveRequest.isApproved -> BadgeStatus.SUCCESS
            leaveRequest.isRejected -> BadgeStatus.DANGER
            leaveRequest.isDeclined -> BadgeStatus.DANGER
            leaveRequest.isPending -> BadgeStatus.WARNING
            else -> BadgeStatus.DEFAULT
        }

        // The badge colour comes from the flags above, while the label is the raw status text,
        // shown as an empty string when null.
        val employee = EmployeeLeaveManagerKeyValueItem(
            resources.getString(R.string.leave_employee),
            leaveRequest.employeeName,
            leaveRequest.status ?: "",
            status
        )
        employee.isShowDivider = true
        employee.type = ItemType.DISPLAY
        items += employee
        items += SpaceItem("spaceEmployeeName", "large")
    }

    private fun addOverlappingSection(
        overlappingLeave: List<LeaveRequest>,
        isFetchingOverlappingLeaves: Boolean,
        errorWhileFetchingOverlappingLeaves: String?,
        items: ArrayList<Item>
    ) {

        // Add the current overlapping leaves to the end of items
        fun addOverlapping(list: List<LeaveRequest>) {

            // An empty list adds nothing at all, not even the header.
            val leaveList = list.takeIf { it.isNotEmpty() }
            if (leaveList != null) {
                // The plural flag is true only when there are two or more overlapping requests.
                val name = "Overlapping leave request".applyPlural(leaveList.size > 1)

                // The header id is taken from the hash code of its text, so the singular and
                // plural headers get their own ids.
                val header = HeaderTextItem(name, name.hashCode().toLong(), R.color.leave_overlapping_bg, R.color.leave_overlapping_txt)
                header.isShowDivider = true
                items += header

                for (overlapping in leaveList) {
                    OverlappingLeaveRequestManagerItem(overlapping).apply {
                        this.isShowDivider = true
                    }.let { items.add(it) }
                }
            }
        }


        when {
            // Loading is checked first, so an error message present at the same time stays hidden
            // until loading ends. Any non-null error string, even an empty one, shows the retry
            // item instead of the list.
            isFetchingOverlappingLeaves -> {
                val loadingItem = InlineLoadingItem("Loading overlapping leave requests")
                loadingItem.isShowDivider = true
                items += loadingItem
            }
            errorWhileFetchingOverlappingLeaves != null -> {
                val errorItem = ErrorTryAgainItem("Failed to load overlapping leave requests.\nTap to retry.")
                errorItem.isShowDivider = true
                items += errorItem
            }
            else -> {
                addOverlapping(overlappingLeave)
            }
        }
    }


    override fun createItems(data: Data): ArrayList<Item> {

        val items = ArrayList<Item>()

        val leaveRequest = data.leave
        // A request that is in progress is treated as read-only, whatever the other flags say.
        val isReadOnly = leaveRequest.inProgress
        // Editing needs all three conditions. For example, with the flag on and canModify true, an
        // in-progress request still gets allowEdit false.
        val allowEdit = data.featureFlagAllowEdit && !isReadOnly && data.leave.canModify

        val errors = data.errors
        val overlappingLeave = data.overlappingLeave
        val isFetchingOverlappingLeaves = data.isFetchingOverlappingLeaves
        val errorWhileFetchingOverlappingLeaves = data.errorWhileFetchingOverlappingLeaves

        // Order the leave request fields
        addEmployeeSection(leaveRequest, items)
        addCategoryItem(errors, leaveRequest, items, allowEdit)
        addStartDateItem(errors, leaveRequest, items, allowEdit)
        addEndDateItem(errors, leaveRequest, items, allowEdit)
        addEstimateItem(errors, data, items, allowEdit, data.showHoursDetails)

        // The overlapping section sits between the estimate and the notes, and its state comes
        // straight from data, not from the request.
        addOverlappingSection(overlappingLeave, isFetchingOverlappingLeaves, errorWhileFetchingOverlappingLeaves, items)

        items += SpaceItem("spacing date", "large")

        addNotesItem(leaveRequest, allowEdit, items)

        // Add attachments
        val attachments = getAttachmentItems(leaveRequest, allowEdit)
        items += attachments

        // This runs after the notes and attachments have been added, so it sees every field item.
        // The delete button and spacer are added later and are not passed through it.
        updateItemsEditable(items, allowEdit)

        // Add delete button.
        if (data.featureFlagAllowEdit && data.leave.canCancel) {

            // Deletion depends on canCancel rather than canModify, so a request can show a delete
            // button while its fields stay read-only. An in-progress request never gets the
            // button.
            if (!isReadOnly) {

                val label = resources.getString(R.string.delete_leave)
                val deleteButton = DeleteExpenseCenteredButtonItem("buttonDelete", label)
                items += deleteButton
                items += SpaceItem("spaceDelete", "large")

            }
        }

        return items
    }
}
