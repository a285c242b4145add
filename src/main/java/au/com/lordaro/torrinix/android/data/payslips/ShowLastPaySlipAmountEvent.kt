package au.com.lordaro.torrinix.android.data.payslips

import au.com.lordaro.torrinix.android.analytics.AnalyticsEvent

/**
 * Logged when the user reveals the blurred amount of the last pay slip on the dashboard.
 */
object ShowLastPaySlipAmountEvent : AnalyticsEvent("show_last_pay_slip_amount", emptyMap())
