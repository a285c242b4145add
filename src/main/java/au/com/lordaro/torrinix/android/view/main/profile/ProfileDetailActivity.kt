/*
 * Hosts one profile section as a fragment in main_frame, picked by the integer "type" extra that
 * newIntent writes. onCreate sets the toolbar up as the action bar with an up arrow, ties the view
 * model's flag to the toolbar's selected state, and on first creation only commits the chosen
 * fragment. onResume and onPause form a pair: they register and unregister the app event bus,
 * start and stop the layout watcher, and attach and destroy the branding presenter. While
 * registered, a logout event shows a toast and restarts the activity, and branding updates restyle
 * the toolbar.
 */
package au.com.lordaro.torrinix.android.view.main.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.bankdetails.view.fragment.BankDetailsListFragment
import au.com.lordaro.torrinix.android.binding.ActivityProfileDetailBinding
import au.com.lordaro.torrinix.android.document.view.fragment.DocumentListFragment
import au.com.lordaro.torrinix.android.earningcertificate.view.fragment.EarningCertificateListFragment
import au.com.lordaro.torrinix.android.expense.view.fragment.ExpenseListFragment
import au.com.lordaro.torrinix.android.iras.view.fragment.IrasListFragment
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.navigation.Navigator
import au.com.lordaro.torrinix.android.p60.view.fragment.P60ListFragment
import au.com.lordaro.torrinix.android.paymentsummaries.view.fragment.PaymentSummaryListFragment
import au.com.lordaro.torrinix.android.payslip.view.fragment.PaySlipListFragment
import au.com.lordaro.torrinix.android.superfunds.view.fragment.LeaveListFragment
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher
import au.com.lordaro.torrinix.android.ui.toolbar.LayoutWatcherProvider
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import app.viewmodel.DistinctFlagViewModel
import com.torrinix.service.branding.BrandingDto
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Shows one profile screen in main_frame, chosen by the "type" extra that newIntent sets.
 */
class ProfileDetailActivity : BaseActivity(), BrandingView, LayoutWatcherProvider {

    /**
     * Exposed through watchUiChanges, but it only reports layout changes between onResume and
     * onPause, where watching is started and stopped.
     */
    override val layoutWatcher = GlobalLayoutWatcher()

    override fun watchUiChanges(): Observable<Boolean> {
        return layoutWatcher.layoutEvents
    }

    /**
     * Set by inject() from the app component, and lateinit, so onResume and onPause throw if
     * injection has not run before them.
     */
    @Inject
    lateinit var mBrandingPresenter: BrandingPresenter

    @Inject
    lateinit var appNavigator: Navigator

    /**
     * Scoped to this activity, so the instance survives configuration changes along with its flag.
     */
    val viewModel by viewModels<DistinctFlagViewModel>()

    override fun inject() {
        torriNixApp.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityProfileDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Use toolbar like Action bar
        setSupportActionBar(binding.root.findViewById(R.id.toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
        // Bound to this activity's lifecycle, so the toolbar's selected state follows the flag
        // only while the activity is started.
        viewModel.distinctFlag.observe(this, Observer { appbarContentVisible ->
            findViewById<View>(R.id.toolbar)?.isSelected = appbarContentVisible
        })
        // get the intent to verify what view need to be loaded.
        if (savedInstanceState == null) {
            // This runs only on first creation, because after recreation the FragmentManager
            // restores the existing fragment and replacing it again would drop its state. A
            // missing extra reads as 0, which shows employee details.
            val type = intent.getIntExtra("type", 0)
            // Only the listed codes are valid. For example, type 5 gives a leave list built with
            // false, while 9, 12 or 16 throw UnsupportedOperationException and crash onCreate.
            val fragment = when (type) {
                0 -> appNavigator.employeeDetailsFragment(supportFragmentManager)
                1 -> PaySlipListFragment.newInstance()
                2 -> PaymentSummaryListFragment.newInstance()
                3 -> BankDetailsListFragment.newInstance()
                4 -> appNavigator.superDetailsListFragment(supportFragmentManager)
                5 -> LeaveListFragment.newInstance(false)
                6 -> appNavigator.unavailabilityListFragment(supportFragmentManager)
                7 -> appNavigator.emergencyContactsFragment(supportFragmentManager)
                8 -> DocumentListFragment.newInstance()
                10 -> appNavigator.timesheetsListFragment(supportFragmentManager, true)
                11 -> ExpenseListFragment.newInstance()
                13 -> P60ListFragment.newInstance()
                14 -> appNavigator.kiwiSaverFragment(supportFragmentManager)
                15 -> IrasListFragment.newInstance()
                200 -> EarningCertificateListFragment.newInstance()
                else -> throw UnsupportedOperationException("Type $type not known")
            }
            // replace keeps at most one fragment in main_frame, and commit is asynchronous, so the
            // fragment is not attached yet when onCreate returns.
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.main_frame, fragment)
                commit()
            }
        }
    }

    /**
     * The toolbar's home or up arrow behaves exactly like the back button, and other items go to
     * the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Undoes onResume before super.onPause, so no bus events or layout callbacks reach the
     * activity while it is paused.
     */
    override fun onPause() {
        TorriNixApplication.eventBus().unregister(this)
        layoutWatcher.stopWatching(this)
        mBrandingPresenter.destroy()
        super.onPause()
    }

    /**
     * Registers after super.onResume, so the bus can deliver LoggedOutEvent to userLoggedOut only
     * while the activity is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        TorriNixApplication.eventBus().register(this)
        layoutWatcher.startWatching(this)
        mBrandingPresenter.attachView(this)
    }

    /**
     * The BrandingView callback; it restyles the toolbar from the given branding data.
     */
    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
    }

    /**
     * Otto calls this on the thread that posted the event, which is why the toast is wrapped in
     * runOnUiThread.
     */
    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        // A null event carries no logout, so nothing is shown or restarted.
        event ?: return
        runOnUiThread { Toast.makeText(this, R.string.auto_logged_out, Toast.LENGTH_LONG).show() }
        restartActivity()
    }

    companion object {
        /**
         * The "type" key must match what onCreate reads, and type must be one of the codes handled
         * there, or onCreate throws.
         */
        fun newIntent(context: Context, type: Int): Intent {
            val intent = Intent(context, ProfileDetailActivity::class.java)
            intent.putExtra("type", type)
            return intent
        }
    }
}
