package au.com.lordaro.torrinix.android.analytics.events.documents

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * Single screen reached through [instance]; this name is what analytics and crash breadcrumbs show.
 */
class OtherDocument private constructor() : ScreenView("other_document") {
    companion object {
        @JvmField
        val instance = OtherDocument()
    }
}
