package au.com.lordaro.torrinix.android.branding.view

import au.com.lordaro.torrinix.android.ui.toolbar.LayoutWatcherProvider

/** The host activity's toolbar layout watcher, as the list fragments name it. */
typealias ToolbarObserver = LayoutWatcherProvider
