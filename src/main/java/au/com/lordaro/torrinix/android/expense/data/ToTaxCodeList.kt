/*
 * Converts each TaxCodeDto to a TaxCode with the same id, name and rate, keeps their order, and
 * wraps them in a TaxCodeList.
 */
package au.com.lordaro.torrinix.android.expense.data

import au.com.lordaro.torrinix.android.expense.model.TaxCodeList
import com.torrinix.service.timesheet.TaxCodeListDto
import io.reactivex.functions.Function

object ToTaxCodeList : Function<TaxCodeListDto, TaxCodeList> {

    override fun apply(it: TaxCodeListDto): TaxCodeList {
        return TaxCodeList(it.map { dto -> dto.toTaxCode() })
    }

}
