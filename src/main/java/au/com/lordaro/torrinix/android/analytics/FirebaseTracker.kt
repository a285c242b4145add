/*
 * Routes tracker calls to Firebase. Events go only to Analytics, while messages, key-value lines
 * and exceptions go only to Crashlytics. Screens and user identity go to both. Both SDK handles
 * are fetched once at construction and reused by every call.
 */
package au.com.lordaro.torrinix.android.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseTracker(application: Application) : AnalyticsTracker {

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun logMessage(message: String) {
        crashlytics.log(message)
    }

    override fun trackScreen(activity: Activity, screenView: ScreenView) {
        // The screen name is also written to the Crashlytics log, so crash reports show which
        // screens came before.
        crashlytics.log("screen ${screenView.name}")
        // The screen class name is cut down to its first 36 characters
        firebaseAnalytics.setCurrentScreen(activity, screenView.name, activity.javaClass.simpleName.filterIndexed { idx, _ -> idx < 36 })
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // A null params map still logs the event, just with an empty bundle.
        val bundle = Bundle()
        event.params?.forEach {
            // Int, Float, Double, String and Long keep their types. Anything else, Boolean
            // included, is stored as its text, so LoginEvent(true) sends success as "true", and a
            // null value becomes "null".
            when (it.value) {
                is Int -> bundle.putInt(it.key, it.value as Int)
                is Float -> bundle.putFloat(it.key, it.value as Float)
                is Double -> bundle.putDouble(it.key, it.value as Double)
                is String -> bundle.putString(it.key, it.value as String)
                is Long -> bundle.putLong(it.key, it.value as Long)
                else -> bundle.putString(it.key, it.value.toString())
            }
        }
        firebaseAnalytics.logEvent(event.name, bundle)
    }

    /**
     * A null email or name is stored as an empty string, and the id is sent as its decimal text.
     * Crashlytics keys the name as "name", while Analytics uses "username".
     */
    override fun identifyUser(id: Long, email: String?, name: String?) {
        crashlytics.setUserId(id.toString())
        crashlytics.setCustomKey("email", email ?: "")
        crashlytics.setCustomKey("name", name ?: "")
        firebaseAnalytics.setUserId(id.toString())
        firebaseAnalytics.setUserProperty("email", email ?: "")
        firebaseAnalytics.setUserProperty("username", name ?: "")
    }

    override fun recordException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    override fun logKeyValue(key: String, value: String) {
        // Joins key and value into one Crashlytics log line, for example "shift -- 42".
        crashlytics.log("$key -- $value")
    }
}
