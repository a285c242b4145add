package au.com.lordaro.torrinix.android.user.repository

import au.com.lordaro.torrinix.android.user.model.Session
import au.com.lordaro.torrinix.android.util.ObserverBase

/**
 * Adds no handling of its own; the tag goes to ObserverBase.
 */
class SessionTimeoutObserver(tag: String) : ObserverBase<Session>(tag)
