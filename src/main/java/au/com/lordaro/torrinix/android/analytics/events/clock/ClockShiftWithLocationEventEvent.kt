/*
 * Like the plain shift event, but with its own event name and enum plus a mock_location flag.
 * CLOCK_IN with mockLocation true sends method "clock_in", and the Firebase tracker sends
 * mock_location as "true".
 */
package au.com.lordaro.torrinix.android.analytics.events.clock

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

data class ClockShiftWithLocationEventEvent(
    val method: ClockShiftWithLocationEventMethod,
    val mockLocation: Boolean
) : AnalyticsEvent("clock_shift_with_location_event", mapOf("method" to method.value, "mock_location" to mockLocation)) {
    enum class ClockShiftWithLocationEventMethod(val value: String) {
        CLOCK_IN("clock_in"),
        CLOCK_OUT("clock_out"),
        BREAK_START("break_start"),
        BREAK_END("break_end"),
        DISCARD("discard"),
    }
}
