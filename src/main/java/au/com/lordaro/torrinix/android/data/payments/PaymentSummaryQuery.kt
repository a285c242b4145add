/*
 * Single screen view whose name, payment_summary, is what analytics reports.
 */
package au.com.lordaro.torrinix.android.data.payments

import au.com.lordaro.torrinix.android.analytics.ScreenView

object PaymentSummaryQuery : ScreenView("payment_summary")
