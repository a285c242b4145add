/*
 * Wraps managers as a LoadResult. The defaults give an empty list, zero time and no error.
 */
package au.com.lordaro.torrinix.android.manager.model

import app.network.api.LoadResult
import com.torrinix.service.manager.ManagerDto

data class ListManager constructor(
        var list: List<ManagerDto> = ArrayList(),
        override var timeMsReceived: Long = 0,
        override var error: Throwable? = null
) : LoadResult()
