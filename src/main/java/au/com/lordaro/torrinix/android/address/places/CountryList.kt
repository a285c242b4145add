/*
 * Holds a loaded list of country DTOs as a LoadResult, with an optional error and received time.
 */
package au.com.lordaro.torrinix.android.address.places

import app.network.api.LoadResult
import com.torrinix.service.employee.CountryDto

data class CountryList constructor(
        val list: List<CountryDto>,
        override var error: Throwable? = null,
        override var timeMsReceived: Long = 0
) : LoadResult()
