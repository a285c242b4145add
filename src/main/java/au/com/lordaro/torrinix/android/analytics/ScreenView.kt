/*
 * Base for named screen views passed to the tracker's screen tracking.
 */
package au.com.lordaro.torrinix.android.analytics

open class ScreenView(val name: String)
