/*
 * Builds the flat list of recycler view items for an expense screen from a Data snapshot holding
 * the expense, its field errors and whether it may be edited. Subclasses implement build and call
 * addBaseItems. That method appends an optional description note, then the line item block with a
 * formatted total, then the attachment block, each followed by a large spacer when it has content.
 * Inline error items sit directly beneath the field they belong to, keyed by numeric field id.
 * Last, EDITABLE items gathered so far become EDIT_OFF when editing is not allowed.
 */
package au.com.lordaro.torrinix.android.expense.items

import android.content.res.Resources
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.view.item.AddAttachmentCenteredButtonItem
import au.com.lordaro.torrinix.android.expense.view.item.AddExpenseCenteredButtonItem
import au.com.lordaro.torrinix.android.expense.view.item.AttachmentItem
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseLineItem
import au.com.lordaro.torrinix.android.expense.view.item.NewAttachmentItem
import au.com.lordaro.torrinix.android.util.NumberFormatter
import au.com.lordaro.torrinix.android.view.recycleview.HorizontalKeyValueItem
import au.com.lordaro.torrinix.android.view.recycleview.InlineErrorItem
import au.com.lordaro.torrinix.android.view.recycleview.NoteItem
import au.com.lordaro.torrinix.android.view.recycleview.SpaceItem
import com.torrinix.service.expense.LineItemDto
import java.io.Serializable
import java.text.NumberFormat

/**
 * mCurrencyFormatter formats each line item amount and the total, and mResources supplies the
 * labels and hints.
 */
abstract class ExpenseItemBuilder(protected val mResources: Resources, private val mCurrencyFormatter: NumberFormat) {
    abstract fun build(data: Data): ArrayList<Item>

    protected val resources: Resources get() = mResources

    /**
     * Adds error item inline under the field. Return true if error is found.
     */
    private fun addErrorItem(list: ArrayList<Item>, errors: Map<Int, String>, fieldId: Int): Boolean {
        // Returns true only when an error exists for fieldId, so callers can hide the divider of
        // the item above it.
        if (errors.containsKey(fieldId)) {
            val message = errors[fieldId]!!
            list.add(InlineErrorItem(fieldId, message, null))
            return true
        }
        return false
    }

    private fun totalAmount(list: List<LineItemDto>): Double {
        var result = 0.0
        // A plain double sum: amounts 12.5 and 7.5 give 20.0, and an empty list gives 0.0.
        list.forEach {
            result += it.amount
        }
        return result
    }

    private fun hasDescription(shouldShowWhenNoData: Boolean, description: String?): Boolean {
        // An editable expense always shows the note field so it can be filled in, while a
        // read-only one shows it only for a non-empty description.
        return shouldShowWhenNoData ||
                (description != null && description.isNotEmpty())
    }

    protected fun addBaseItems(baseItems: ArrayList<Item>, data: Data) {
        val description = data.expense.description
        val hasDescription = hasDescription(data.canEditOrSave, description)
        if (hasDescription) {
            val noteItem = NoteItem(
                    "notes",
                    mResources.getString(R.string.expense_description),
                    description)
            noteItem.setMinHeight(R.dimen.expense_description_min_height)
            noteItem.setHintText(mResources.getString(R.string.expense_notes_default))
            noteItem.isShowDivider = true
            baseItems.add(noteItem)
            // 2 is the field id of the description
            noteItem.isShowDivider = !addErrorItem(baseItems, data.errors, 2)
            baseItems.add(SpaceItem("SpacingNote", "large"))
        }
        // Line items and attachments are added before applyEditState runs, so their editable state
        // is adjusted too.
        baseItems.addAll(buildLineItems(data))
        baseItems.addAll(buildAttachmentItems(data))

        applyEditState(baseItems, data.canEditOrSave)
    }

    private fun buildLineItems(data: Data): ArrayList<Item> {
        val list = arrayListOf<Item>()
        // With no line items, a read-only expense gets nothing here, and an editable one gets only
        // the add button plus any line item error.
        if (data.expense.lineItems.isEmpty()) {
            if (data.canEditOrSave) {
                val addButton = AddExpenseCenteredButtonItem("Add expense",
                        mResources.getString(R.string.expense_add_line_item))
                list.add(addButton)
                // 1 is the field id of the line items
                addButton.isShowDivider = !addErrorItem(list, data.errors, 1)
            }
        } else {
            data.expense.lineItems.forEach {
                list.add(ExpenseLineItem(it, NumberFormatter.formatAmount(it.amount, mCurrencyFormatter)))
            }
            if (data.canEditOrSave) {
                list.add(AddExpenseCenteredButtonItem("Add expense",
                        mResources.getString(R.string.expense_add_another_line_item)))
            }
            // The total is summed from the raw amounts and formatted once.
            val totalText = NumberFormatter.formatAmount(totalAmount(data.expense.lineItems), mCurrencyFormatter)
            list.add(HorizontalKeyValueItem(
                    "total expense", mResources.getString(R.string.expense_total), totalText))
        }
        // The spacer is added only when the block has content, so an empty read-only block leaves
        // no gap.
        if (list.isNotEmpty()) {
            list.add(SpaceItem("expenses", "large"))
        }
        return list
    }

    private fun buildAttachmentItems(data: Data): Collection<Item> {
        val list = mutableListOf<Item>()
        data.expense.apply {
            // The block counts as empty only when both the saved and the newly added attachment
            // lists are empty.
            if (attachmentExpenseList.isEmpty() && newAttachmentExpenseList!!.isEmpty()) {
                if (data.canEditOrSave) {
                    list.add(AddAttachmentCenteredButtonItem("Add attachment",
                            mResources.getString(R.string.expense_add_attachment)))
                }
            } else {
                // Saved attachments come before new local files. Name and path are asserted
                // non-null with !!, which throws if either is null.
                attachmentExpenseList.forEach { (id, name, path) ->
                    list.add(AttachmentItem(id, name!!, path!!).apply {
                        isShowDivider = true
                    })
                }
                newAttachmentExpenseList!!.forEach {
                    list.add(NewAttachmentItem(it.filePath).apply { isShowDivider = true })
                }
                if (data.canEditOrSave) {
                    list.add(AddAttachmentCenteredButtonItem("Add attachment",
                            mResources.getString(R.string.expense_add_another_attachment)))
                }
            }
        }
        if (list.isNotEmpty()) {
            list.add(SpaceItem("attachment", "large"))
        }
        return list
    }

    // Enables or disables the editable items.
    private fun applyEditState(list: ArrayList<Item>, isEditing: Boolean) {
        list.forEach {
            // Only EDITABLE items are touched, and items of any other type keep their type
            // whatever isEditing is.
            if (it.type == ItemType.EDITABLE) {
                it.type = if (isEditing) {
                    ItemType.EDITABLE
                } else {
                    ItemType.EDIT_OFF
                }
            }
        }
    }

    data class Data(
            val expense: CreateEditExpense,
            val errors: Map<Int, String> = emptyMap<Int, String>(),
            val canEditOrSave: Boolean = false) : Serializable
}
