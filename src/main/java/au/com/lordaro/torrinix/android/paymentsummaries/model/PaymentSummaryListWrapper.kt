/*
 * Holds a list of payment summary DTOs, empty by default, with the receive time and error that
 * BaseResponse requires.
 */
package au.com.lordaro.torrinix.android.paymentsummaries.model

import com.torrinix.service.BaseResponse
import com.torrinix.service.paymentsummaries.PaymentSummaryDto

data class PaymentSummaryListWrapper(val paymentSummary:List<PaymentSummaryDto> = arrayListOf(),
                                     override  var timeMsReceived: Long = 0,
                                     override  var error: Throwable? = null
) : BaseResponse()
