/*
 * Analytics event named update_download_failed, carrying no parameters at all.
 */
package au.com.lordaro.torrinix.android.analytics.events.home

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

object UpdateDownloadFailed : AnalyticsEvent("update_download_failed", emptyMap())
