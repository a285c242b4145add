package au.com.lordaro.torrinix.android.data.playstore

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

/**
 * Logged for each answer on the rate-app popup; the method says which button or dismissal it was.
 */
data class PlaystorePopupEvent(val method: PlaystoreMethod) :
    AnalyticsEvent("playstore_popup", mapOf("method" to method.value)) {

    enum class PlaystoreMethod(val value: String) {
        DISMISS("dismiss"),
        LATER("later"),
        RATE("rate")
    }
}
