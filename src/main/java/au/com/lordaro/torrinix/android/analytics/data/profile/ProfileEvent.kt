package au.com.lordaro.torrinix.android.analytics.data.profile

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

/**
 * Events logged from the profile screen; each is a bare event whose string is its event name.
 */
sealed class ProfileEvent(name: String) : AnalyticsEvent(name, emptyMap()) {
    object SAVE_PROFILE_PHOTO : ProfileEvent("save_profile_photo")
}
