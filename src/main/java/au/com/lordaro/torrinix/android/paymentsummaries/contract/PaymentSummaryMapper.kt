/*
 * Turns a service-side payment summary wrapper into adapter rows, with one PaymentSummaryItem for
 * each entry in its paymentSummary list.
 */
package au.com.lordaro.torrinix.android.paymentsummaries.contract

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.paymentsummaries.view.item.PaymentSummaryItem
import com.torrinix.service.paymentsummaries.PaymentSummaryListWrapper

class PaymentSummaryMapper {

    fun toItems(it: PaymentSummaryListWrapper) : ArrayList<Item> {

        val outList = ArrayList<Item>()
        val paymentSummaryList = it.paymentSummary
        // Rows follow the source list's order, and an empty source list gives an empty ArrayList.
        paymentSummaryList.forEach{ paymentSummary->

           outList.add(PaymentSummaryItem(paymentSummary))
        }
        return outList
    }
}
