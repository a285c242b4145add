package au.com.lordaro.torrinix.android.addresspicker

/*
 * Returns a boolean indicating if *all* substrings in substrings
 * match the given subject.
 */
internal fun containsAllIgnoreCase(subject: String, substrings: List<String>): Boolean {
    return subject.matchesAllIgnoreCase(substrings)

}

/**
 * Each substring is checked on its own and case-insensitively. The result is true only if all are
 * found, so an empty list gives true (0 == 0).
 */
private fun String.matchesAllIgnoreCase(substrings: List<String>): Boolean {
    var acc = 0

    fun checkSubstring(substring: String) {
        if (contains(substring, ignoreCase = true)) {
            acc++
        }
    }

    substrings.forEach {
        checkSubstring(it)
    }

    return acc == substrings.size
}
