package au.com.lordaro.torrinix.android.analytics.events.earnings

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * Single screen reached through [instance]; this name is what analytics and crash breadcrumbs show.
 */
class EarningsCertificate private constructor() : ScreenView("earnings_certificate") {
    companion object {
        @JvmField
        val instance = EarningsCertificate()
    }
}
