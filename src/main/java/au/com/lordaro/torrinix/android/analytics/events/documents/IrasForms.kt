/*
 * Screen view object whose reported name is "iras_forms"; one shared instance.
 */
package au.com.lordaro.torrinix.android.analytics.events.documents

import au.com.lordaro.torrinix.android.analytics.ScreenView

object IrasForms : ScreenView("iras_forms")
