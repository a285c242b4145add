/*
 * Base for named analytics events with an optional parameter map.
 */
package au.com.lordaro.torrinix.android.analytics

open class AnalyticsEvent(val name: String, val params: Map<String, Any?>?)
