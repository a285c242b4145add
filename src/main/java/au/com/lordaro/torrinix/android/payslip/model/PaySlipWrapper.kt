/*
 * Carries one pay slip DTO, null by default, with the BaseResponse receive time and any error.
 */
package au.com.lordaro.torrinix.android.payslip.model

import com.torrinix.service.BaseResponse
import com.torrinix.service.payslip.PaySlipDto

data class PaySlipWrapper(var paySlip: PaySlipDto? = null,
                          override  var timeMsReceived: Long = 0,
                          override  var error: Throwable? = null) : BaseResponse()
