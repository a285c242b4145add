/*
 * Carries a list of pay slip DTOs, empty by default, plus the BaseResponse receive time and error.
 */
package au.com.lordaro.torrinix.android.payslip.model

import com.torrinix.service.BaseResponse
import com.torrinix.service.payslip.PaySlipDto

class PaySlipListWrapper(val paySlip: List<PaySlipDto> = emptyList(),
                         override  var timeMsReceived: Long = 0,
                         override  var error: Throwable? = null
) : BaseResponse()
