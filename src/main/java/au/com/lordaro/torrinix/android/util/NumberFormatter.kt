/*
 * Formats numbers either with a given NumberFormat or as plain two-decimal text.
 */
package au.com.lordaro.torrinix.android.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

object NumberFormatter {
    @JvmStatic
    fun formatAmount(amount: Double, numberFormat: NumberFormat): String = numberFormat.format(amount)

    fun formatTwoDecimals(value: Float): String {
        // The value goes through Float.toString first, so 2.345f rounds from "2.345" to "2.34"
        // under HALF_EVEN, and 1.5f gives "1.50".
        val number = BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_EVEN)
        return number.toPlainString()
    }
}
