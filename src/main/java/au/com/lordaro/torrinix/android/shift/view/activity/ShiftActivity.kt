/*
 * Hosts the shift detail screen. It inflates a view binding, makes the toolbar the action bar with
 * an up arrow, and on first creation only puts a ShiftDetailFragment for the "shiftRequestId"
 * intent extra into main_frame. From onResume to onPause it runs three things: the toolbar layout
 * watcher, the branding presenter attached to this view, and registration on the application bus.
 * onPause undoes them in reverse order. Branding pushed by the presenter restyles the toolbar, and
 * a logout event shows a toast and restarts the activity.
 */
package au.com.lordaro.torrinix.android.shift.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.Toast
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher as ActivityHandler
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.shift.R
import au.com.lordaro.torrinix.android.shift.view.fragment.ShiftDetailFragment
import au.com.lordaro.torrinix.android.binding.ActivityShiftBinding
import au.com.lordaro.torrinix.android.shifts.di.ShiftComponent
import au.com.lordaro.torrinix.android.shifts.di.ShiftModule
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import com.torrinix.service.branding.BrandingDto
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import javax.inject.Inject

class ShiftActivity : BaseActivity(), BrandingView {

    @Inject lateinit var mBrandingPresenter: BrandingPresenter

    /**
     * Requires the application to be a TorriNixApplication, or the cast throws. mBrandingPresenter
     * is lateinit, so this must run before onResume reads it.
     */
    override fun inject() = ShiftComponent
            .builder()
            .appComponent((application as TorriNixApplication).appComponent)
            .shiftModule(ShiftModule())
            .build()
            .inject(this)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val jobRequestBinding = ActivityShiftBinding.inflate(LayoutInflater.from(this))
        setContentView(jobRequestBinding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
        }

        // Skipped after recreation so the fragment the manager restores is kept rather than
        // replaced. A missing extra gives an id of 0.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.main_frame, ShiftDetailFragment.getInstance(intent.getLongExtra("shiftRequestId", 0)))
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // The toolbar up arrow behaves exactly like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // Pairs with register in onResume, so logout events are only handled while the screen is
        // in the foreground.
        TorriNixApplication.bus().unregister(this)
        (mBrandingPresenter as BasePresenter<*>).destroy()
        toolbarHelper.stopWatching(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        toolbarHelper.startWatching(this)
        mBrandingPresenter.attachView(this)
        TorriNixApplication.bus().register(this)
    }

    /**
     * Called by the branding presenter once attached, with the toolbar id passed so the styler
     * knows which view to restyle.
     */
    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding, R.id.toolbar)
    }

    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        // A null event is ignored rather than triggering a restart.
        event ?: return
        // runOnUiThread lets the toast be shown whatever thread the bus delivers on.
        runOnUiThread { Toast.makeText(this, R.string.user_logged_out, Toast.LENGTH_LONG).show() }
        restartActivity()
    }

    /**
     * Created with the activity and bound to the toolbar id. It is started and stopped with the
     * resume/pause cycle and feeds watchUiChanges.
     */
    private val toolbarHelper = ActivityHandler(R.id.toolbar)

    /**
     * Exposes the watcher's layout events as the stream of UI changes for the BrandingView
     * contract.
     */
    override fun watchUiChanges(): Observable<Boolean> {
        return toolbarHelper.layoutEvents
    }
}
