/*
 * Converts expense service DTOs into the app's expense models. A manager-view expense request
 * becomes an ExpenseRequest, and a list of tax code DTOs becomes TaxCode objects field by field.
 */
package au.com.lordaro.torrinix.android.expense.data

import app.datetime.DatePattern
import app.datetime.toDate
import au.com.lordaro.torrinix.android.expense.model.ExpenseRequest
import au.com.lordaro.torrinix.android.expense.model.TaxCode
import com.torrinix.service.expense.ExpenseRequestManagerDto
import com.torrinix.service.expense.TaxCodeDto

/**
 * Throws NullPointerException when employeeId, employeeName or status is null. Status is
 * lowercased, and missing line item or attachment lists become empty. businessId takes the
 * managerId argument rather than a DTO field.
 */
fun ExpenseRequestManagerDto.toExpenseRequest(managerId: Long): ExpenseRequest {
    return ExpenseRequest(
        id = this.id,
        employeeId = this.employeeId ?: throw NullPointerException("employeeId null"),
        employeeName = this.employeeName ?: throw NullPointerException("employeeName null"),
        businessId = managerId,
        canCancel = this.canCancel,
        canModify = this.canModify,
        canApprove = this.canApprove,
        status = this.status?.toLowerCase() ?: throw NullPointerException("status null"),
        description = this.description,
        statusUpdatedByUser = this.statusUpdatedByUser,
        statusUpdateNotes = this.statusUpdateNotes,
        dateStatusUpdated = this.dateStatusUpdated.toDate(DatePattern.ISO_8601),
        dateCreated = this.dateCreated.toDate(DatePattern.ISO_8601),
        terminationDate = this.terminationDate.toDate(DatePattern.ISO_8601),
        lineItems = this.lineItems ?: listOf(),
        attachmentExpenseList = this.mAttachmentExpenseList ?: listOf()
    )
}

/**
 * A null list yields null, not an empty list.
 */
fun List<TaxCodeDto>?.toTaxCodes() = this?.map {
    TaxCode(
        it.id,
        it.name,
        it.taxRate
    )
}
