/*
 * Singleton AnalyticsEvent named "create_timesheets_from_rostered_shifts", built with an empty
 * map.
 */
package au.com.lordaro.torrinix.android.timesheets

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

object CreateTimesheetsFromRosteredShifts :
        AnalyticsEvent("create_timesheets_from_rostered_shifts", emptyMap())
