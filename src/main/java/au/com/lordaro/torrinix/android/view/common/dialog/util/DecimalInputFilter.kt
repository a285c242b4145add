/*
 * An input filter that works out the field's full text after each edit and either keeps the edit
 * as typed or drops the inserted text.
 */
package au.com.lordaro.torrinix.android.view.common.dialog.util

import android.text.InputFilter
import android.text.Spanned

class DecimalInputFilter : InputFilter {
  override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
    // Rejects edits whose result is not a number, starts with "00" or has more than two decimals
    val previousText: String = dest.toString()
    val part1 = previousText.substring(0, dstart)
    val part2 = previousText.substring(dend, previousText.length)
    // Builds the would-be text. For example, inserting "5" at position 3 of "1.2" gives "1.25",
    // while a further digit would give "1.256", which fails the decimal check.
    val result = "$part1$source$part2"

    val num = result.toFloatOrNull()
    if (num == null) {
      return ""
    }

    if (result.startsWith("00")) {
      return ""
    }

    val dot = result.indexOf(".")
    if (dot != -1) {
      val digits = result.length - 1 - dot
      if (digits > 2) {
        return ""
      }
    }

    // Returning null keeps the edit as typed, while the returns of "" above drop the inserted
    // text.
    return null
  }
}
