/*
 * A named date range for filtering; either bound may be null, and isCustom defaults to false.
 */
package au.com.lordaro.torrinix.android.leave.model

import java.io.Serializable
import java.util.Date

data class DateSearchFilter (
    val name: String,
    val dateFrom : Date? = null,
    val dateTo: Date? = null,
    val isCustom : Boolean = false
): Serializable
