/*
 * Groups clock-in inputs. Ids default to 0 and the condition list to empty, while the override
 * flag and start time stay mutable and null until set.
 */
package au.com.lordaro.torrinix.android.model

data class ClockInData(
    val locationId: Long = 0L,
    val workTypeId: Long = 0L,
    val classificationId: Long = 0L,
    val IsAdminInitiated: Boolean = false,
    val note: String? = null,
    val shiftConditionIds: List<Long> = emptyList(),
    var overrideTimeWithShift: Boolean? = null,
    var startTime: String? = null
)
