/*
 * Builds the rows of a leave request form for a list adapter from a Data snapshot: category, start
 * and end dates, the estimate with optional balance details, notes, attachments and spacers. Each
 * add method appends to an ArrayList that the caller owns. When the errors map holds a message
 * under a field's key (0 category, 1 start, 2 end, 3 estimate), an InlineErrorItem goes directly
 * after that field's row. addItems calls the add methods in a fixed order, which sets the
 * on-screen order, and then passes over the editable rows once more.
 */
package au.com.lordaro.torrinix.android.leave.form

import android.content.res.Resources
import app.date.toCalendar
import app.datetime.DatePattern
import app.datetime.prettyPrint
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.expense.view.item.AddAttachmentCenteredButtonItem
import au.com.lordaro.torrinix.android.expense.view.item.AttachmentItem
import au.com.lordaro.torrinix.android.expense.view.item.NewAttachmentItem
import au.com.lordaro.torrinix.android.leave.model2.LeaveRequest
import au.com.lordaro.torrinix.android.leave.view.item.CategoryLeaveKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.FirstDayLeaveKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.LastDayLeaveKeyValueItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveDetailsItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveEstimateToggleItem
import au.com.lordaro.torrinix.android.view.recycleview.InlineErrorItem
import au.com.lordaro.torrinix.android.view.recycleview.NoteItem
import au.com.lordaro.torrinix.android.view.recycleview.SpaceItem
import com.torrinix.service.leave.model.CreateEditLeaveRequest
import com.torrinix.service.leave.model.LeaveCategoryDto
import com.torrinix.service.leave.model.LeaveRequiredDto
import java.io.Serializable
import java.util.Locale

/**
 * Subclasses define createItems and can reuse addItems; resources supplies every label and hint
 * string used here.
 */
abstract class LeaveFormBuilder(protected val resources: Resources) {
    /**
     * Serializable snapshot of the form state; errors maps a field key to a message, and
     * showHoursDetails decides whether a balance row follows the estimate row.
     */
    data class Data(
        val leave: CreateEditLeaveRequest,
        val featureFlagAllowEdit: Boolean,
        val errors: Map<Int, String> = mapOf(),
        val categoryList: List<LeaveCategoryDto> = emptyList(),
        val overlappingLeaveIds: List<Long>? = null,
        val overlappingLeave: List<LeaveRequest> = emptyList(),
        val errorWhileFetchingOverlappingLeaves: String? = null,
        val isFetchingOverlappingLeaves: Boolean = false,
        val showHoursDetails: Boolean = false,
        val leaveBalance: Float? = null,
        val approvedLeave: Float? = null,
        val availableBalance: Float? = null,
        val leaveRequired: LeaveRequiredDto? = null
    ) : Serializable

    /**
     * Editable forms always show the field; read-only ones only when content is non-null and
     * non-empty, so read-only notes of "" are skipped.
     */
    private fun hasContent(editable: Boolean, content: String?): Boolean = editable || (content?.let { it.isNotEmpty() } ?: false)

    /**
     * Appends the category row, its error row if any, then a large spacer that is added even when
     * there is no error.
     */
    fun addCategoryItem(errors: Map<Int, String>, leave: CreateEditLeaveRequest, baseItems: ArrayList<Item>, editable: Boolean) {
        // error key 0: category field
        val error = errors[0]
        val categoryError = error?.let { InlineErrorItem(0, it) }
        val hint = resources.getString(R.string.leave_category)
        val categoryItem = CategoryLeaveKeyValueItem("Category", hint, leave.categoryName)
        categoryItem.hintText = resources.getString(R.string.leave_category_default)
        // Hiding the divider when an error row follows keeps the message directly under its field;
        // the same rule holds for every field below.
        categoryItem.isShowDivider = categoryError == null
        categoryItem.type = if (editable) ItemType.EDITABLE else ItemType.EDIT_OFF
        baseItems.add(categoryItem)
        categoryError?.let { baseItems.add(it) }
        baseItems.add(SpaceItem("SpacingCategory", "large"))
    }

    /**
     * Appends the end date row and optional error row; unlike the category, no spacer follows.
     */
    fun addEndDateItem(errors: Map<Int, String>, leave: CreateEditLeaveRequest, baseItems: ArrayList<Item>, editable: Boolean) {
        // end Date
        val error = errors[2]
        val endDateError = error?.let { InlineErrorItem(2, it) }
        val contentDescription = resources.getString(R.string.leave_end_date)
        val date = leave.toDate
        // A null toDate leaves the row value null; otherwise the date is formatted with the
        // day-of-week pattern.
        val content = date?.let {
            it.toCalendar().prettyPrint(DatePattern.DEFAULT_DATE_WITH_DAY_OF_WEEK)
        }
        val endDateItem = LastDayLeaveKeyValueItem("EndDate", contentDescription, content)
        endDateItem.hintText = resources.getString(R.string.leave_end_date_default)
        endDateItem.isShowDivider = endDateError == null
        endDateItem.type = if (editable) ItemType.EDITABLE else ItemType.EDIT_OFF
        baseItems.add(endDateItem)
        endDateError?.let { baseItems.add(it) }
    }

    /**
     * Appends the estimate row, its optional error row, and a balance details row when
     * showEstimateDetails is true.
     */
    fun addEstimateItem(errors: Map<Int, String>, data: Data, baseItems: ArrayList<Item>, editable: Boolean, showEstimateDetails: Boolean) {
        // Estimate
        val leaveUnitType = data.getUnitType()
        // Lowercased with the default locale, so a unit type of "Hours" is shown as "hours".
        val unitTypeString = leaveUnitType.lowercase(Locale.getDefault())
        // an overridden value wins over the calculated units
        val estimate = data.leave.leaveOverriden
            ?: data.leaveRequired?.units?.toString()
        // With no override and 7.5 required units the value is "7.5 hours"; an override of ""
        // stops the fallback to units and gives null.
        val estimateString = if (estimate.isNullOrEmpty()) null else "$estimate $unitTypeString"
        val hint = resources.getString(R.string.leave_required)
        val hintText = resources.getString(R.string.leave_required_hint, unitTypeString)
        val estimateItem = LeaveEstimateToggleItem(
            mTag = "Estimate",
            key = hint,
            isToggle = showEstimateDetails,
            value = estimateString,
            hint = hintText
        )
        // Only the presence of errors[3] matters; its text is replaced by a fixed message that
        // ends with the unit.
        val error = errors[3]?.let {
            "Leave required cannot be 0 $unitTypeString"
        }
        val estimateError = error?.let { InlineErrorItem(3, it) }
        estimateItem.isShowDivider = estimateError == null
        estimateItem.type = if (editable) ItemType.EDITABLE else ItemType.EDIT_OFF
        baseItems.add(estimateItem)
        estimateError?.let { baseItems.add(it) }
        // The details row goes after any error row, and each balance may be null.
        if (showEstimateDetails) {
            val leaveRequiredBalance = data.leaveBalance
            val leaveRequiredApprovedLeave = data.approvedLeave
            val leaveRequiredAvailableBalance = data.availableBalance
            val leaveDetailsItem = LeaveDetailsItem(
                leaveBalance = leaveRequiredBalance,
                approvedLeave = leaveRequiredApprovedLeave,
                availableBalance = leaveRequiredAvailableBalance,
                unitTypeString
            )
            baseItems.add(leaveDetailsItem)
        }
    }

    /**
     * Appends the notes row and its spacer only when hasContent allows it.
     */
    fun addNotesItem(leave: CreateEditLeaveRequest, editable: Boolean, baseItems: ArrayList<Item>) {
        val notes = leave.notes
        if (hasContent(editable, notes)) {
            val contentDescription = resources.getString(R.string.leave_notes)
            val noteItem = NoteItem("notes", contentDescription, notes)
            noteItem.setMinHeight(R.dimen.expense_description_min_height)
            noteItem.setHintText(resources.getString(R.string.leave_notes_default))
            noteItem.isShowDivider = true
            baseItems.add(noteItem)
            noteItem.isShowDivider = true
            baseItems.add(SpaceItem("SpacingNote", "large"))
        }
    }

    fun addStartDateItem(errors: Map<Int, String>, leave: CreateEditLeaveRequest, baseItems: ArrayList<Item>, editable: Boolean) {
        // start Date
        val error = errors[1]
        val startDateError = error?.let { InlineErrorItem(1, it) }
        val contentDescription = resources.getString(R.string.leave_start_date)
        val date = leave.fromDate
        val content = date?.let {
            it.toCalendar().prettyPrint(DatePattern.DEFAULT_DATE_WITH_DAY_OF_WEEK)
        }
        val startDateItem = FirstDayLeaveKeyValueItem("StartDate", contentDescription, content)
        startDateItem.hintText = resources.getString(R.string.leave_start_date_default)
        startDateItem.isShowDivider = startDateError == null
        startDateItem.type = if (editable) ItemType.EDITABLE else ItemType.EDIT_OFF
        baseItems.add(startDateItem)
        startDateError?.let { baseItems.add(it) }
    }

    /**
     * Returns attachment rows instead of appending them; addItems adds them at the end of the
     * form.
     */
    fun getAttachmentItems(leave: CreateEditLeaveRequest, editable: Boolean): Collection<Item> {
        val result: MutableList<Item> = ArrayList()
        // This branch runs when there is a saved attachment with a url, a newly picked file name,
        // or both.
        if (!(leave.attachment?.url == null && leave.newAttachmentFileName == null)) {
            val attachment = leave.attachment
            if (attachment != null) {
                // A saved attachment without a url gets no row; a missing friendly name becomes
                // "".
                val friendlyName = attachment.friendlyName ?: ""
                val url = attachment.url
                if (url != null) {
                    val left = AttachmentItem(attachment.id, friendlyName, url)
                    left.isShowDivider = false
                    left.type = if (editable) ItemType.EDITABLE else ItemType.EDIT_OFF
                    result.add(left)
                }
            }
            // A newly picked file gets its own row, either next to the saved one or on its own.
            leave.newAttachmentFileName?.let {
                val left = NewAttachmentItem(it)
                left.isShowDivider = false
                left.type = if (editable) ItemType.EDITABLE else ItemType.EDIT_OFF
                result.add(left)
            }
        } else if (editable) {
            val title = resources.getString(R.string.leave_add_attachment)
            result.add(AddAttachmentCenteredButtonItem("addAtachment", title))
        }
        // The trailing spacer appears only when at least one attachment row was added.
        if (result.isNotEmpty()) {
            result.add(SpaceItem("attachment", "large"))
        }
        return result
    }

    /**
     * Only rows that are currently EDITABLE are touched: editable=false turns them into EDIT_OFF,
     * while editable=true leaves every row as it is, so EDIT_OFF rows are never switched back.
     */
    fun updateItemsEditable(
        baseItems: ArrayList<Item>,
        editable: Boolean
    ) {
        for (i in 0 until baseItems.size) {
            if (baseItems[i].type == ItemType.EDITABLE) {
                baseItems[i].type = if (editable) ItemType.EDITABLE else ItemType.EDIT_OFF
            }
        }
    }

    /**
     * add the category, date, estimate, notes and attachment items
     */
    protected fun addItems(
        baseItems: ArrayList<Item>,
        data: Data,
        editable: Boolean
    ) {
        val errors = data.errors
        val leave = data.leave

        addCategoryItem(errors, leave, baseItems, editable)
        addStartDateItem(errors, leave, baseItems, editable)
        addEndDateItem(errors, leave, baseItems, editable)
        // showHoursDetails decides whether the balance details row is added.
        addEstimateItem(errors, data, baseItems, editable, data.showHoursDetails)

        // Separates the category, date and estimate block from the notes and attachments.
        baseItems.add(SpaceItem("spacing date", "large"))

        addNotesItem(leave, editable, baseItems)
        baseItems.addAll(getAttachmentItems(leave, editable))
        // Runs last so that it also reaches rows whose type the add methods did not set, such as
        // notes and spacers.
        updateItemsEditable(baseItems, editable)
    }

    /**
     * Takes the unit type from the category whose id matches the leave's categoryId, then from the
     * leave itself, then "Hours"; with an empty categoryList and a null leaveUnitType the result
     * is "Hours".
     */
    fun Data.getUnitType(): String {
        val unitType = categoryList.find { it.id == leave.categoryId }
            ?.unitType
        return unitType ?: leave.leaveUnitType ?: "Hours"
    }

    /**
     * Each subclass returns the complete row list for a Data snapshot.
     */
    abstract fun createItems(data: Data): ArrayList<Item>
}
