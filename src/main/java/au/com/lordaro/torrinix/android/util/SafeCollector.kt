package au.com.lordaro.torrinix.android.util

/**
 * Variant of [f.c.a.b] that ignores exceptions thrown by [j] and [l].
 */
class SafeCollector(enforcer: f.c.a.i_2) : f.c.a.b(enforcer) {
    /**
     * Only IllegalArgumentException is ignored here, while l ignores any Exception.
     */
    override fun j(o: Any?) {
        try {
            super.j(o)
        } catch (ignore: IllegalArgumentException) {
        }

    }

    override fun l(o: Any?) {
        try {
            super.l(o)
        } catch (ignore: Exception) {
        }

    }
}
