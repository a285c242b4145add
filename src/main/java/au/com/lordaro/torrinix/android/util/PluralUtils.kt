package au.com.lordaro.torrinix.android.util

// Simple "s" suffix helpers used instead of localised plural resources.
fun pluralSuffix(length: Int) = if (length == 1) "s" else ""
/**
 * Returns "s" only for lengths above 1, so 0 gives "".
 */
fun pluralSuffixIfMany(length: Int) = if (length > 1) "s" else ""
