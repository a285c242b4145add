/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty body, so a subclass overrides
 * only the lifecycle events it needs and inherits no-ops for the rest.
 */
package au.com.lordaro.torrinix.android.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Open so that a subclass or object expression can override just the callbacks it cares about.
 */
open class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // do nothing
    }

    override fun onActivityPaused(activity: Activity) {
        // do nothing
    }

    override fun onActivityResumed(activity: Activity) {
        // do nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // do nothing
    }

    override fun onActivityStarted(activity: Activity) {
        // do nothing
    }

    override fun onActivityStopped(activity: Activity) {
        // do nothing
    }
}
