package au.com.lordaro.torrinix.android.ui.toolbar

import android.app.Activity
import androidx.annotation.IdRes
import au.com.lordaro.torrinix.android.R
import io.reactivex.Observable

/**
 * Reports the layouts of an activity's toolbar while registered (between onResume and onPause),
 * through a [GlobalLayoutWatcher].
 */
class ActivityHandler(@IdRes toolbarResId: Int = R.id.toolbar) {
    private val watcher = GlobalLayoutWatcher(toolbarResId)

    fun uiChanges(): Observable<Boolean> = watcher.layoutEvents

    fun register(activity: Activity) = watcher.startWatching(activity)

    fun unregister(activity: Activity) = watcher.stopWatching(activity)
}
