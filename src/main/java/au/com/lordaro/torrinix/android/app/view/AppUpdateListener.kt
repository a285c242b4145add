/*
 * Callback contract for the update banner: start an update from an Activity, or install it.
 */
package au.com.lordaro.torrinix.android.app.view

import android.app.Activity

interface AppUpdateListener {
    fun onUpdateClicked(activity: Activity)
    fun onInstallClicked()
}
