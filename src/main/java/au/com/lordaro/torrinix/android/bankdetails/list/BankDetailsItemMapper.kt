/*
 * Turns a bank details wrapper into list items for display. Rows that are invalid or deleted are
 * dropped first, and each remaining row gets its own item. Each item carries its amount text, its
 * currency symbol, a region-dependent code label and value, and display flags. The region string,
 * such as "en-GB" or "en-SG", decides the labels and which fields are shown.
 */
package au.com.lordaro.torrinix.android.bankdetails.list

import android.content.res.Resources
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.bankdetails.view.item.BankDetailsItem
import au.com.lordaro.torrinix.android.util.NumberFormatter
import com.torrinix.service.bankdetails.BankDetailsListWrapper
import java.text.DecimalFormat
import java.text.NumberFormat

class BankDetailsItemMapper(private val resources: Resources) {

    fun mapToItems(
        it: BankDetailsListWrapper,
        currencyFormat: NumberFormat,
        region: String
    ): List<Item> {
        val items = mutableListOf<Item>()
        // The filter runs before counting, so deleted or invalid rows never appear and never
        // affect the single-item flag.
        val bankDetails = it.bankDetailsList.filter { it.isValidBankDetails() && !it.deleted }
        // This is true only when exactly one row survives the filter; for example, two rows with
        // one deleted still count as a single bank detail.
        val isSingleBankDetail = bankDetails.count() == 1
        bankDetails.forEach { bankDetail ->
            val amount = if (!bankDetail.allocateBalance) {
                // A fixed amount wins over a percentage, so 25 becomes "25%" only when fixedAmount
                // is null. If both are null, or if allocateBalance is true, the amount is null.
                bankDetail.fixedAmount?.let { amount ->
                    NumberFormatter.formatAmount(amount.toDouble(), currencyFormat)
                } ?: bankDetail.allocatedPercentage?.let { percentage ->
                    "$percentage%"
                }
            } else null

            // currencyFormat must be a DecimalFormat, or this cast throws ClassCastException.
            val currencySymbol = (currencyFormat as DecimalFormat).decimalFormatSymbols.currencySymbol
            // This picks only the label. For example, "en-NZ" still gets the bsb label, but
            // showBsb below hides that row.
            val code = when (region) {
                "en-GB" -> resources.getString(R.string.sort_code)
                "en-SG" -> resources.getString(R.string.branch_code)
                else -> resources.getString(R.string.bsb)
            }

            // Only en-NZ hides the BSB row.
            val showBsb = region != "en-NZ"
            // For "en-SG" the value combines the branch name and code as "Name (Code)"; every
            // other region uses the raw bsb.
            val accountoBsbOrSortCode = when (region) {
                "en-SG" -> "${bankDetail.branchName} (${bankDetail.branchCode})"
                else -> bankDetail.bsb
            }
            val bankName = bankDetail.bankName
            // Only "en-SG" sets this flag; "en-GB" is marked through the code label alone.
            val isSingaporeBank = region == "en-SG"

            items.add(
                BankDetailsItem(
                    bankDetail,
                    isSingleBankDetail,
                    amount,
                    currencySymbol,
                    code,
                    accountoBsbOrSortCode,
                    showBsb,
                    bankName,
                    isSingaporeBank
                )
            )
        }
        return items
    }
}
