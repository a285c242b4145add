/*
 * Holds a list of super details, empty by default, plus the receive time and error fields from
 * BaseResponse.
 */
package au.com.lordaro.torrinix.android.superfunds.model

import com.torrinix.service.BaseResponse
import com.torrinix.service.superannuation.SuperDetailsDto

data class SuperDetailsListWrapper(
        val list: List<SuperDetailsDto> = ArrayList(),
        override var timeMsReceived: Long = 0,
        override var error: Throwable? = null) : BaseResponse()
