package au.com.lordaro.torrinix.android.analytics.events.expenses

import au.com.lordaro.torrinix.android.analytics.ScreenView

/**
 * The tax code picker of a line item; this name is what analytics and crash breadcrumbs show.
 */
object TaxCodes : ScreenView("tax_codes")
