package au.com.lordaro.torrinix.android.user.repository

import au.com.lordaro.torrinix.android.user.model.Session
import au.com.lordaro.torrinix.android.util.ErrorReportingSingleResultObserver

/**
 * Adds no handling of its own; the tag goes to ErrorReportingSingleResultObserver.
 */
class SessionTimeoutObserver(tag: String) : ErrorReportingSingleResultObserver<Session>(tag)
