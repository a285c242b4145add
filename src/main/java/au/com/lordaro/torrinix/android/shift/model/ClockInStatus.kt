/*
 * Wraps one clock-in status string, limited by @CLockInStatus to four constants, as a Serializable
 * value.
 */
package au.com.lordaro.torrinix.android.shift.model

import androidx.annotation.StringDef
import java.io.Serializable

data class ClockInStatus(
    @CLockInStatus val status: String
) : Serializable {

    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
        STATUS_IS_LATE,
        STATUS_ON_BREAK,
        STATUS_NOT_CLOCKED_OFF,
        STATUS_CLOCKED_IN
    )
    annotation class CLockInStatus

    companion object {
        /**
         * These strings are matched exactly, case included, by the when branches in badgeColor and
         * toFriendlyName.
         */
        const val STATUS_IS_LATE = "isLate"
        const val STATUS_ON_BREAK = "OnBreak"
        const val STATUS_NOT_CLOCKED_OFF = "NotClockedOff"
        const val STATUS_CLOCKED_IN = "ClockedOn"
    }
}
