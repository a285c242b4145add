/*
 * Hosts the login flow in a single frame. On each resume it first installs an updated security
 * provider through Play services when ApiClient says one is needed, and returns early if that
 * fails. It then checks Play services availability and adds LogInFragment under a fixed tag unless
 * that fragment is already present. Finally it calls setActiveVolley. The Up button pops the
 * fragment back stack.
 */
package au.com.lordaro.torrinix.android.view.login

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.analytics.events.auth.LoginScreen
import au.com.lordaro.torrinix.android.network.ApiClient
import au.com.lordaro.torrinix.android.util.Dialogs
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller

class LogInActivity : AppCompatActivity() {

    companion object {
        private val TAG = LogInActivity::class.java.simpleName
    }

    /**
     * Returns false both when a resolvable error dialog is shown (request code 9000) and when the
     * device is unsupported and the activity finishes. onResume does not use the result.
     */
    private fun checkPlayServices(): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 9000)?.show()
            } else {
                Log.i(TAG, "This device is not supported.")
                finish()
            }
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frame_without_toolbar)

        (application as TorriNixApplication).appComponent.analytics().trackScreen(this, LoginScreen)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is consumed only when an entry was actually popped. With an empty back stack it
        // falls through to the default handling.
        if (item.itemId == android.R.id.home && supportFragmentManager.popBackStackImmediate()) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        if (ApiClient.needsTlsUpgrade()) {
            // A repairable Play services error posts a notification and any other failure shows an
            // alert. Both skip the rest of onResume, including adding the login fragment.
            try {
                ProviderInstaller.installIfNeeded(this)
            } catch (e: GooglePlayServicesRepairableException) {
                GooglePlayServicesUtil.showErrorNotification(e.connectionStatusCode, this)
                return
            } catch (e: Exception) {
                Dialogs.showAlertDialogFromResources(R.string.error, R.string.device_not_supported, this).show()
                return
            }
        }

        checkPlayServices()

        // The tag lookup keeps a resume from replacing a login fragment that is already showing or
        // was restored by the fragment manager.
        if (supportFragmentManager.findFragmentByTag("TAG_FRAGEMNT_LOGIN") == null) {
            supportFragmentManager.beginTransaction().replace(R.id.main_frame, LogInFragment(), "TAG_FRAGEMNT_LOGIN").commit()
        }

        TorriNixApplication.setActiveVolley()
    }
}
