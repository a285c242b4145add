/*
 * Carries a list of unavailability records plus the base response's receipt time and error,
 * defaulting to empty, zero and null.
 */
package au.com.lordaro.torrinix.android.unavailibility.model

import com.torrinix.service.BaseResponse
import com.torrinix.service.unavailability.UnavailabilityDto

import java.util.ArrayList

data class ListUnavailabilities(
        var all: ArrayList<UnavailabilityDto> = arrayListOf(),
        override var timeMsReceived: Long = 0,
        override var error: Throwable? = null
) : BaseResponse()
