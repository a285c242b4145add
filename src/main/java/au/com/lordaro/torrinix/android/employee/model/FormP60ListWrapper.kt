/*
 * Wraps a list of FormP60Dto records as a BaseResponse, overriding its receive time and error;
 * every field defaults to empty.
 */
package au.com.lordaro.torrinix.android.employee.model

import com.torrinix.service.BaseResponse
import com.torrinix.service.employee.FormP60Dto

data class FormP60ListWrapper(
    val list: List<FormP60Dto> = emptyList(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : BaseResponse()
