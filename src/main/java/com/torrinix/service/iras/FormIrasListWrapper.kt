/*
 * Bundles IRAS forms with the LoadResult receipt time and error; the defaults give an empty list,
 * zero time and no error.
 */
package com.torrinix.service.iras

import app.network.api.LoadResult
import com.torrinix.service.employee.IrasFormDto

data class FormIrasListWrapper(
    val list: List<IrasFormDto> = emptyList(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
