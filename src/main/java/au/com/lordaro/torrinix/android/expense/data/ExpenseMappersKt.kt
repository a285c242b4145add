/*
 * Maps between service DTOs and app models. A tax code DTO becomes a TaxCode with the same id,
 * name and rate, and a create or edit expense becomes a NewExpenseRequestDto carrying the employer
 * id, id, description, line items and attachment ids.
 */
package au.com.lordaro.torrinix.android.expense.data

import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.model.TaxCode
import com.torrinix.service.expense.AttachmentRequestDto
import com.torrinix.service.expense.NewExpenseRequestDto
import com.torrinix.service.timesheet.TaxCodeDto

fun TaxCodeDto.toTaxCode(): TaxCode {
    return buildTaxCode(this)
}

fun CreateEditExpense.toExpenseDto(
    employerId: Long): NewExpenseRequestDto {
    return NewExpenseRequestDto(
        employerId,
        id,
        description,
        lineItems,
        attachmentExpenseList.map {
            // Only each attachment's id goes into the request.
            AttachmentRequestDto(it.id)
        })
}

private fun buildTaxCode(dto: TaxCodeDto): TaxCode =
    with(dto) {
        TaxCode(id, this.name, this.taxRate)
    }
