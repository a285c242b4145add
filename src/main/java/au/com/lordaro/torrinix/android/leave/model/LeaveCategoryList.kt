/*
 * Wraps leave categories with receive time and error; by default the list is empty and error null.
 */
package au.com.lordaro.torrinix.android.leave.model

import com.torrinix.service.BaseResponse
import com.torrinix.service.leave.LeaveCategoryDto

data class LeaveCategoryList(
    val list: List<LeaveCategoryDto> = mutableListOf(),
    override var timeMsReceived: Long = 0L,
    override var error: Throwable? = null
) : BaseResponse()
