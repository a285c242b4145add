/*
 * Converts a stored ExpenseRequest or a service ExpenseDto into the CreateEditExpense model that
 * the edit form works on.
 */
package au.com.lordaro.torrinix.android.di.factories

import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.model.ExpenseRequest

import com.torrinix.service.expense.ExpenseDto

/**
 * Both conversions start newAttachmentExpenseList as a fresh empty list, kept apart from the
 * existing attachments.
 */
fun ExpenseRequest.toEditFormat(): CreateEditExpense = CreateEditExpense(
        id,
        canCancel,
        canModify,
        canApprove,
        employeeId,
        employeeName,
        dateCreated,
        status,
        description,
        statusUpdatedByUser,
        statusUpdateNotes,
        lineItems = lineItems,
        attachmentExpenseList = attachmentExpenseList,
        newAttachmentExpenseList = ArrayList()
)

/**
 * Only id, canCancel and canModify are passed by position. The approval and employee fields are
 * left to the constructor defaults, and null lists become empty.
 */
fun ExpenseDto.toEditFormat(): CreateEditExpense = CreateEditExpense(
        id,
        canCancel,
        canModify,
        status = status,
        description = description,
        statusUpdatedByUser = statusUpdatedByUser,
        statusUpdateNotes = statusUpdateNotes,
        lineItems = lineItems.orEmpty(),
        attachmentExpenseList = mAttachmentExpenseList.orEmpty(),
        newAttachmentExpenseList = ArrayList()
)
