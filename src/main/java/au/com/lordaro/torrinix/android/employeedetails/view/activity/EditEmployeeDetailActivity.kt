/*
 * Hosts one employee-detail edit screen, chosen by the EditMode carried in its launch intent.
 * createIntent stores the mode, onCreate reads it back through editMode to create the
 * EditEmployeeDetailsFragment, and inject passes the same mode to the dependency module. While
 * resumed, the activity listens for logout events on the application event bus, watches layout
 * changes and attaches the branding presenter; onPause undoes all three. The back button and the
 * toolbar home button both go to the fragment's onClickBack, and the toolbar's selected state
 * follows the flag view model.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.employeedetails.R
import au.com.lordaro.torrinix.android.employeedetails.di.EditEmployeeDetailModule
import au.com.lordaro.torrinix.android.employeedetails.di.ComponentHolder
import au.com.lordaro.torrinix.android.employeedetails.presenter.EditMode
import au.com.lordaro.torrinix.android.employeedetails.view.fragment.EditEmployeeDetailsFragment
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.navigation.Navigator
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher as ActivityHandler
import au.com.lordaro.torrinix.android.ui.toolbar.LayoutWatcherProvider as BrandingHost
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider
import app.viewmodel.DistinctFlagViewModel
import com.torrinix.service.branding.BrandingDto
import com.squareup.otto.Subscribe
import io.reactivex.Observable

class EditEmployeeDetailActivity : BaseActivity(), BrandingView, BrandingHost {

    companion object {
        private const val ARG_EDIT_MODE = "ARG_EDIT_MODE"

        /**
         * The mode is stored as a Serializable extra, which is what editMode's
         * getSerializableExtra reads back.
         */
        fun createIntent(context: Context, editMode: EditMode): Intent =
                Intent(context, EditEmployeeDetailActivity::class.java)
                        .putExtra(ARG_EDIT_MODE, editMode)
    }

    private val editMode: EditMode
        get() {
            // The mode is read from the intent on every access, and a missing extra or one of
            // another type throws IllegalArgumentException, so the activity must be started
            // through createIntent.
            val editModeSerial = intent.getSerializableExtra(ARG_EDIT_MODE)
            return (editModeSerial as? EditMode) ?: throw IllegalArgumentException("edit mode must be provided")
        }

    private val viewModel by viewModels<DistinctFlagViewModel>()

    override val layoutWatcher: ActivityHandler = ActivityHandler()

    /**
     * Mirrors onResume, so bus registration, layout watching and the branding presenter are active
     * only between resume and pause.
     */
    override fun onPause() {
        TorriNixApplication.eventBus.unregister(this)
        layoutWatcher.stopWatching(this)

        mBrandingPresenter.destroy()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.eventBus.register(this)
        layoutWatcher.startWatching(this)

        mBrandingPresenter.attachView(this)
    }

    /**
     * Back handling is left to the fragment; the lookup relies on the tag given in onCreate, and
     * the cast throws if no fragment with that tag is present.
     */
    override fun onBackPressed() {

        val fragment = supportFragmentManager
                .findFragmentByTag("edit_employee_details") as EditEmployeeDetailsFragment

        fragment.onClickBack()

    }

    lateinit var presenter: Navigator
    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        if (event == null)
            return
        runOnUiThread { Toast.makeText(this, R.string.logout_bye, Toast.LENGTH_LONG).show() }
        restartActivity()
    }

    lateinit var mBrandingPresenter: BrandingPresenter

    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
    }

    /**
     * Exposes the layout events of the watcher that onResume starts and onPause stops.
     */
    override fun watchUiChanges(): Observable<Boolean> {
        return layoutWatcher.layoutEvents
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.employee_detail_edit_activity)

        val myToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(myToolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // The view model is scoped to this activity, so the toolbar's selected state follows the
        // flag for as long as the activity lives.
        viewModel.distinctFlag.observe(this, Observer {
            findViewById<View>(R.id.toolbar).isSelected = it
        })

        // After recreation the fragment manager restores the existing fragment, so it is added
        // only on first creation to avoid a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content,
                    EditEmployeeDetailsFragment.newInstance(editMode),
                    "edit_employee_details"
                )
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up button takes the same path as the hardware back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds a component from the application component, the edit mode and a view model provider
     * for this activity, then injects into this activity; like editMode, it throws if the mode
     * extra is missing.
     */
    override fun inject() = ComponentHolder.builder()
        .appComponent((application as TorriNixApplication).appComponent)
        .module(EditEmployeeDetailModule(editMode))
        .activityProvider(ActivityViewModelProvider(this))
        .build()
        .inject(this)
}
