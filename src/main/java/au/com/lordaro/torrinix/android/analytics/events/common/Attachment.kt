package au.com.lordaro.torrinix.android.analytics.events.common

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * An attachment shown on its own (the full-screen image, a leave or expense attachment); this
 * name is what analytics and crash breadcrumbs show.
 */
object Attachment : ScreenView("attachment")
