package au.com.lordaro.torrinix.android.analytics.events.leave

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * Single screen reached through [instance]; this name is what analytics and crash breadcrumbs show.
 */
class Leave private constructor() : ScreenView("leave") {
    companion object {
        @JvmField
        val instance = Leave()
    }
}
