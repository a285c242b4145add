/*
 * Exposes a GlobalLayoutWatcher so others can subscribe to toolbar layout events.
 */
package au.com.lordaro.torrinix.android.ui.toolbar

interface LayoutWatcherProvider {
    val layoutWatcher: GlobalLayoutWatcher
}
