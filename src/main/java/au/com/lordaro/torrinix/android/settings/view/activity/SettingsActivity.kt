/*
 * Hosts the settings screen by supplying a new SettingsFragment as its content. It injects its own
 * dependencies from a SettingsComponent built on the application-wide component.
 */
package au.com.lordaro.torrinix.android.settings.view.activity

import androidx.fragment.app.Fragment
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.appsettings.di.SettingsComponent
import au.com.lordaro.torrinix.android.appsettings.di.SettingsModule
import au.com.lordaro.torrinix.android.settings.view.fragment.SettingsFragment
import au.com.lordaro.torrinix.android.view.FragmentWrapperActivity
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider

class SettingsActivity : FragmentWrapperActivity() {

    /**
     * The application must be a TorriNixApplication or the cast throws. View models are provided
     * against this activity.
     */
    override fun inject() {
        SettingsComponent.builder()
            .appComponent((application as TorriNixApplication).appComponent)
            .settingsModule(SettingsModule())
            .activityViewModelProvider(ActivityViewModelProvider(this))
            .build().inject(this)
    }

    override fun createContentFragment(): Fragment {
        return SettingsFragment.newInstance()
    }

}
