/*
 * Hosts the shift list screen. It inflates activity_shifts, makes the toolbar the action bar with
 * an up arrow, and on first creation only adds a ShiftsListFragment to shift_fragment_container.
 * From onResume to onPause it runs the layout watcher, the branding presenter attached to this
 * view, and bus registration, undoing them in reverse order on pause. It also acts as a
 * BrandingHost by exposing its layout watcher, which unlike the detail screen's is built without a
 * toolbar id. Branding updates restyle the toolbar, and a logout event shows a toast and restarts
 * the activity.
 */
package au.com.lordaro.torrinix.android.shift.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher as ActivityHandler
import au.com.lordaro.torrinix.android.ui.toolbar.LayoutWatcherProvider as BrandingHost
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.shift.R
import au.com.lordaro.torrinix.android.shift.view.fragment.ShiftsListFragment
import au.com.lordaro.torrinix.android.shifts.di.ShiftComponent
import au.com.lordaro.torrinix.android.shifts.di.ShiftModule
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import com.torrinix.service.branding.BrandingDto
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import javax.inject.Inject

class ShiftListActivity : BaseActivity(), BrandingView, BrandingHost {

    @Inject lateinit var mBrandingPresenter: BrandingPresenter

    /**
     * Requires the application to be a TorriNixApplication, or the cast throws. This must populate
     * the lateinit mBrandingPresenter before onResume.
     */
    override fun inject() = ShiftComponent
            .builder()
            .appComponent((application as TorriNixApplication).appComponent)
            .shiftModule(ShiftModule())
            .build()
            .inject(this)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_shifts)
        setSupportActionBar(findViewById(R.id.toolbar))

        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
        }

        // On recreation the fragment manager restores the list fragment, so adding a fresh one is
        // skipped.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.shift_fragment_container, ShiftsListFragment())
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow is routed to back navigation.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // Unregistering first stops logout events from arriving while the presenter is being torn
        // down.
        TorriNixApplication.bus().unregister(this)
        (mBrandingPresenter as BasePresenter<*>).destroy()
        layoutWatcher.stopWatching(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        layoutWatcher.startWatching(this)
        mBrandingPresenter.attachView(this)
        TorriNixApplication.bus().register(this)
    }

    override fun updateBranding(branding: BrandingDto) {
        // No toolbar id is passed here, unlike the detail screen, so the styler works out the
        // target itself.
        ToolbarStyler.applyToolbarBranding(this, branding)
    }

    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        // Null events are dropped without restarting.
        event ?: return
        // Posting through runOnUiThread keeps the toast on the main thread whatever thread the bus
        // uses.
        runOnUiThread { Toast.makeText(this, R.string.user_logged_out, Toast.LENGTH_LONG).show() }
        restartActivity()
    }

    /**
     * Overrides the BrandingHost property. It is initialised at construction and shared by the
     * lifecycle calls and watchUiChanges.
     */
    override val layoutWatcher: ActivityHandler = ActivityHandler()

    override fun watchUiChanges(): Observable<Boolean> {
        return layoutWatcher.layoutEvents
    }
}
