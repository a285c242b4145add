/*
 * Implements FeatureFlagChecker on top of Firebase Remote Config. On construction it applies a
 * minimum fetch interval, loads in-app defaults from an XML resource and starts an asynchronous
 * fetch-and-activate whose outcome is only logged. isEnabled reads the currently active boolean
 * for the flag's key, so it returns the default value until a fetch activates.
 */
package au.com.lordaro.torrinix.android.featureflags.config

import android.util.Log
import au.com.lordaro.torrinix.android.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

open class RemoteFeatureFlags : FeatureFlagChecker {

    private object FetchResultLogger: OnCompleteListener<Boolean> {

        override fun onComplete(task: Task<Boolean>) {
            if (task.isSuccessful) {
                Log.d("FirebaseAppFeatureFl", "Firebase Remote Config params updated: ${task.result}")
            } else {
                Log.d("FirebaseAppFeatureFl", "Firebase Remote Config params update failed")
            }
        }
    }

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * 15 * 60 = 900 seconds; a fetch made within that window is served from the cache.
     */
    private val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(15 * 60)
            .build()

    init {
        remoteConfig.setConfigSettingsAsync(settings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        fetchConfig()
    }

    private fun fetchConfig() {
        // The listener only logs the result; a failed fetch is not retried here.
        remoteConfig.fetchAndActivate().addOnCompleteListener(FetchResultLogger)
    }

    override fun isEnabled(featureFlag: FeatureFlag): Boolean =
        remoteConfig.getBoolean(featureFlag.getKey())
}
