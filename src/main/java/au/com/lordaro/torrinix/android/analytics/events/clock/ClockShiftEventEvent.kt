/*
 * One event name covers every shift action, told apart by a "method" parameter holding the enum's
 * string; for example, BREAK_START sends "break_start".
 */
package au.com.lordaro.torrinix.android.analytics.events.clock

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

data class ClockShiftEventEvent(
    val method: ClockShiftEventMethod
) : AnalyticsEvent("clock_shift_event", mapOf("method" to method.value)) {
    enum class ClockShiftEventMethod(val value: String) {
        CLOCK_IN("clock_in"),
        CLOCK_OUT("clock_out"),
        BREAK_START("break_start"),
        BREAK_END("break_end"),
        DISCARD("discard"),
    }
}
