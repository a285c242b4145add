/*
 * Holds a list of OtherDocumentDto values, empty by default, plus the receive time and error that
 * override BaseResponse properties.
 */
package au.com.lordaro.torrinix.android.document.model

import com.torrinix.service.BaseResponse
import com.torrinix.service.document.OtherDocumentDto

data class DocumentListWrapper(val list: List<OtherDocumentDto> = ArrayList(),
								  override var timeMsReceived: Long = 0,
								  override var error: Throwable? = null) : BaseResponse()
