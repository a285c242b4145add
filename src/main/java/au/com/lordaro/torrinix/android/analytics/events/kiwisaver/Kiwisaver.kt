package au.com.lordaro.torrinix.android.analytics.events.kiwisaver

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * Single screen reached through [instance]; this name is what analytics and crash breadcrumbs show.
 */
class Kiwisaver private constructor() : ScreenView("kiwisaver") {
    companion object {
        @JvmField
        val instance = Kiwisaver()
    }
}
