/*
 * Holds the inputs of one clock action on a shift as a Serializable value, with the action code in
 * mode. Only mode, addImageToProfilePicture, IsAdminInitiated, note, shiftId and utcOffset have no
 * default, so every caller must pass them, though note may still be null.
 */
package au.com.lordaro.torrinix.android.shift.model

import androidx.annotation.IntDef
import java.io.Serializable
import java.math.BigDecimal

data class ClockActionData(
    val mode: Int,
    val pathImage: String? = null,
    val locationId: Long? = null,
    val workTypeId: Long? = null,
    val classificationId: Long? = null,
    val addImageToProfilePicture: Boolean,
    val latitude: BigDecimal? = null,
    val longitude: BigDecimal? = null,
    val isLocationMock: Boolean? = null,
    val IsAdminInitiated: Boolean,
    val note: String?,
    val shiftId: Long,
    val utcOffset: String,
    val shiftConditionIds: List<Long>? = null,
    val recordedTimeUtc: String? = null
) : Serializable {

    companion object {

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            CLOCK_TYPE_CLOCK_IN,
            CLOCK_TYPE_CLOCK_OUT,
            CLOCK_TYPE_CLOCK_BREAK_START,
            CLOCK_TYPE_CLOCK_BREAK_END,
            CLOCK_TYPE_CLOCK_DISCARD
        )
        annotation class ClockType

        const val CLOCK_TYPE_CLOCK_IN = 1
        const val CLOCK_TYPE_CLOCK_OUT = 2
        const val CLOCK_TYPE_CLOCK_BREAK_START = 3
        const val CLOCK_TYPE_CLOCK_BREAK_END = 4
        const val CLOCK_TYPE_CLOCK_DISCARD = 5
    }

}
