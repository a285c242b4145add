/*
 * Holds a list of bank details DTOs along with the receive time and error fields from
 * BaseResponse; the defaults give an empty response with no error.
 */
package au.com.lordaro.torrinix.android.bankdetails.model

import com.torrinix.service.BaseResponse
import com.torrinix.service.bankdetails.BankDetailsDto

data class BankDetailsListWrapper(
        val bankDetailsList: MutableList<BankDetailsDto> = arrayListOf(),
        override var timeMsReceived: Long = 0,
        override var error: Throwable? = null
) : BaseResponse()
