/*
 * Returns null for null or non-numeric input, and otherwise formats the parsed double.
 */
package au.com.lordaro.torrinix.android.util

import java.text.NumberFormat

fun parseAndFormat(value: String?, numberFormat: NumberFormat): String? {
    return value?.toDoubleOrNull()?.let { NumberFormatter.formatAmount(it, numberFormat) }
}
