package au.com.lordaro.torrinix.android.model

import java.io.Serializable
import java.util.Date

/**
 * Model class holding a range between two dates.
 * @param first: represents the startDate of a range.
 * @param second: represents the endDate of a range.
 */
data class DateRange(val first: Date, val second: Date): Serializable
