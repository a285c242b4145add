/*
 * Single screen view whose name, pay_slip, is what analytics reports.
 */
package au.com.lordaro.torrinix.android.data.payslips

import au.com.lordaro.torrinix.android.analytics.ScreenView

object PaySlipQuery : ScreenView("pay_slip")
