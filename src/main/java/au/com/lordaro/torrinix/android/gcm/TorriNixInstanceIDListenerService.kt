/*
 * On a token refresh, passes null to AuthPreferences.acknowledgeTokenRegistratoin, then hands
 * a_2.a an explicit intent for RegistrationIntentService so that the new token can be fetched and
 * registered.
 */
package au.com.lordaro.torrinix.android.gcm

import android.content.Intent
import android.support.v4.content.a_2

import au.com.lordaro.torrinix.android.util.AuthPreferences

import com.google.android.gms.iid.InstanceIDListenerService

class TorriNixInstanceIDListenerService : InstanceIDListenerService() {
    override fun onTokenRefresh() {
        AuthPreferences.acknowledgeTokenRegistratoin(null)

        val intent = Intent(this, RegistrationIntentService::class.java)
        a_2.a(this, intent)
    }
}
