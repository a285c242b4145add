package au.com.lordaro.torrinix.android.util

import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

/**
 * Variant of [Bus] that ignores exceptions thrown by [register] and [unregister].
 */
class SafeCollector(enforcer: ThreadEnforcer) : Bus(enforcer) {
    /**
     * Only IllegalArgumentException is ignored here, while unregister ignores any Exception.
     */
    override fun register(o: Any?) {
        try {
            super.register(o)
        } catch (ignore: IllegalArgumentException) {
        }

    }

    override fun unregister(o: Any?) {
        try {
            super.unregister(o)
        } catch (ignore: Exception) {
        }

    }
}
