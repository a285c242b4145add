package au.com.lordaro.torrinix.android.util

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Appends a plain s when plural is true, e.g. day becomes days.
 */
fun String.applyPlural(plural: Boolean): String = when (plural) {
    true -> "${this}s"
    false -> this
}

/**
 * Divides [size] by 1000 and formats it with up to two decimals, rounded down, plus an "MB" suffix. E.g 1234 gives 1.23MB
 */
fun formatMegabytes(size: Long): String {
    val df = DecimalFormat("#.##")
    df.roundingMode = RoundingMode.DOWN
    // DOWN truncates instead of rounding, e.g. 1999 gives 1.99MB, not 2MB.
    val byteValueInMegabyte = size.toDouble() / 1000f
    return df.format(byteValueInMegabyte) + "MB"
}
