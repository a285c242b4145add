/*
 * Pairs one KiwiSaverDetailsDto with the BaseResponse receipt time and error, which default to 0
 * and null.
 */
package au.com.lordaro.torrinix.android.kiwisaver.model

import com.torrinix.service.BaseResponse
import com.torrinix.service.kiwisaver.KiwiSaverDetailsDto

data class KiwiSaverDetailsListWrapper(val details: KiwiSaverDetailsDto,
                                       override var timeMsReceived: Long = 0L,
                                       override var error: Throwable? = null
                                       ) : BaseResponse()
