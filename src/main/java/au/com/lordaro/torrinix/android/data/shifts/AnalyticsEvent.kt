package au.com.lordaro.torrinix.android.data.shifts

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The shift screens as analytics names them.
 */
object AnalyticsEvent {
    @JvmField val SHIFT_DETAIL = ScreenView("shift_detail")
}

object AnalyticsEvents {
    @JvmField val CREATE_SHIFT_SWAP = ScreenView("create_shift_swap")
}
