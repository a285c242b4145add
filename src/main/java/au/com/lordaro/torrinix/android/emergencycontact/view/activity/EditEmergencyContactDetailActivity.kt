/*
 * Hosts the emergency-contact edit fragment inside a generic toolbar layout, taking the contact
 * type from the launch intent built by newIntent and using it both to build the injection
 * component and to create the fragment. Back presses and the toolbar home arrow are handed to the
 * fragment instead of finishing the activity directly. The toolbar's selected state follows the
 * distinctFlag of a DistinctFlagViewModel. Between onResume and onPause the activity is registered
 * on the application bus, watches layout changes and is attached to the branding presenter, which
 * styles the toolbar through updateBranding.
 */
package au.com.lordaro.torrinix.android.emergencycontact.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher as ActivityHandler
import au.com.lordaro.torrinix.android.ui.toolbar.LayoutWatcherProvider as BrandingHost
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler as ToolbarBranding
import au.com.lordaro.torrinix.android.emergencycontact.view.fragment.EditEmergencyContactDetailsFragment
import au.com.lordaro.torrinix.android.emergencycontacts.di.DaggerEditEmergencyContactComponent
import au.com.lordaro.torrinix.android.emergencycontacts.di.EditEmergencyContactModule
import au.com.lordaro.torrinix.android.emergencycontacts.presenter.ContactType
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.navigation.Navigator
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider
import com.torrinix.service.branding.BrandingDto
import com.squareup.otto.Subscribe
import app.viewmodel.DistinctFlagViewModel
import io.reactivex.Observable
import javax.inject.Inject

class EditEmergencyContactDetailActivity :
    BaseActivity(),
    BrandingView,
    BrandingHost {

    /**
     * Exposed through BrandingHost; it is started in onResume and stopped in onPause, and its
     * layoutEvents are what watchUiChanges returns.
     */
    override val layoutWatcher = ActivityHandler()

    @Inject
    lateinit var mBrandingPresenter: BrandingPresenter

    @Inject
    lateinit var navigator: Navigator

    /**
     * Scoped to this activity by the viewModels delegate.
     */
    val toolbarViewModel: DistinctFlagViewModel by viewModels { defaultViewModelProviderFactory }

    /**
     * Throws if the extra is missing or is not a ContactType, so the activity must be started
     * through newIntent; it is read both in inject and in onCreate.
     */
    private fun getEditMode() = intent.getSerializableExtra(ARG_EDIT_MODE) as? ContactType
        ?: throw IllegalArgumentException("edit mode must be provided")

    /**
     * Builds the component with the app component and a module carrying the edit mode, then
     * injects the presenter and navigator fields.
     */
    override fun inject() {
        val injector = DaggerEditEmergencyContactComponent.builder()

        injector
            .appComponent((application as TorriNixApplication).appComponent)
            .editEmergencyContactModule(EditEmergencyContactModule(getEditMode()))
            .activityViewModelProvider(ActivityViewModelProvider(this))
            .build()
            .inject(this)
    }

    /**
     * super is not called, so back never finishes the activity here and the fragment decides what
     * happens. The cast requires the fragment added under this tag in onCreate.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_EDIT_EMERGENCY_CONTACT_DETAILS) as EditEmergencyContactDetailsFragment).onClickBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_toolbar)

        // Find the toolbar view inside the activity layout
        val toolbar = findViewById<Toolbar>(au.com.lordaro.torrinix.android.R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Marks the toolbar as selected while the flag is true, so its look can change with the
        // scroll state.
        toolbarViewModel.distinctFlag.observe(
            this,
            Observer { isScrolled ->
                val view = findViewById<View>(au.com.lordaro.torrinix.android.R.id.toolbar)
                view.setSelected(isScrolled)
            }
        )

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(au.com.lordaro.torrinix.android.R.id.container, EditEmergencyContactDetailsFragment.newInstance(getEditMode()), TAG_FRAGMENT_EDIT_EMERGENCY_CONTACT_DETAILS)
                commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sends the up arrow through the same path as the system back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Undoes onResume's registrations; the branding presenter is destroyed on every pause and
     * attached again on the next resume.
     */
    override fun onPause() {
        TorriNixApplication.getBus().unregister(this)
        layoutWatcher.stopWatching(this)
        mBrandingPresenter.destroy()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.getBus().register(this)
        layoutWatcher.startWatching(this)
        mBrandingPresenter.attachView(this)
    }

    override fun updateBranding(branding: BrandingDto) {
        ToolbarBranding.applyToolbarBranding(this, branding)
    }

    @Subscribe
    fun userLoggedOut(logoutOutEvent: LoggedOutEvent?) {
        // A null event is ignored.
        logoutOutEvent ?: return
        // The toast is posted to the UI thread because the bus may deliver the event on another
        // thread; restartActivity is then called right away.
        runOnUiThread {
            Toast.makeText(this@EditEmergencyContactDetailActivity, R.string.unauthorized_banner, Toast.LENGTH_LONG).show()
        }
        restartActivity()
    }

    override fun watchUiChanges(): Observable<Boolean> {
        return layoutWatcher.layoutEvents
    }

    companion object {
        private const val TAG_FRAGMENT_EDIT_EMERGENCY_CONTACT_DETAILS = "TAG_FRAGMENT_EDIT_EMERGENCY_CONTACT_DETAILS"
        private const val ARG_EDIT_MODE = "ARG_EDIT_MODE"

        /**
         * The only shown way to supply the required edit mode extra.
         */
        fun newIntent(context: Context, editMode: ContactType): Intent {
            return Intent(context, EditEmergencyContactDetailActivity::class.java)
                .putExtra(ARG_EDIT_MODE, editMode)
        }
    }
}
