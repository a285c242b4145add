/*
 * Turns a payslip list response into adapter items. Each entry becomes one PaySlipItem, in list
 * order, paired with its net pay formatted by the given currency formatter.
 */
package au.com.lordaro.torrinix.android.payslip.view

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.payslip.view.item.PaySlipItem
import au.com.lordaro.torrinix.android.util.NumberFormatter

import com.torrinix.service.payslip.PaySlipListWrapper

import java.text.NumberFormat

class PaySlipMapper {

    fun toPaySlipItems(
        it: PaySlipListWrapper, currencyFormatter: NumberFormat
    ): ArrayList<Item> {
        return arrayListOf<Item>().apply {
            // An empty paySlip list gives an empty result.
            it.paySlip.forEach { dto ->
                val formattedPay = NumberFormatter.formatAmount(dto.netPay, currencyFormatter)
                add(PaySlipItem(dto, formattedPay))
            }
        }
    }

}
