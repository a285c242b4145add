package au.com.lordaro.torrinix.android.analytics.event.document

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

/**
 * Events sent from the documents screens.
 */
object DocumentEvent {
    /**
     * Sent once a document acknowledgement has gone through.
     */
    @JvmField
    val ACKNOWLEDGE_DOCUMENT = AnalyticsEvent("acknowledge_document", null)
}
