package au.com.lordaro.torrinix.android.shift.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.ActivityHandler
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingHost
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.misc.Stub
import au.com.lordaro.torrinix.android.shift.R
import au.com.lordaro.torrinix.android.shift.view.fragment.ShiftsListFragment
import au.com.lordaro.torrinix.android.shifts.di.ShiftComponent
import au.com.lordaro.torrinix.android.shifts.di.ShiftModule
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import com.torrinix.service.branding.BrandingDto
import f.c.a.h
import i.a.o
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
            ab.t(true)
            ab.u(true)
        }

        // Skip on recreation, because the restored fragment manager already holds the list
        // fragment and a second add would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .p(R.id.shift_fragment_container, ShiftsListFragment())
                    .i()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is handled as back and consumed by returning true.
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Mirrors onResume in reverse, with super.onPause last. The presenter is destroyed here and
     * reattached on each resume.
     */
    override fun onPause() {
        TorriNixApplication.bus().l(this)
        (mBrandingPresenter as BasePresenter).destroy()
        toolbarHelper.onActivityPaused(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        toolbarHelper.onActivityResumed(this)
        (mBrandingPresenter as BasePresenter).attachView(this)
        TorriNixApplication.bus().j(this)
    }

    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
    }

    @h
    fun userLoggedOut(event: Stub?) {
        // A null event is ignored.
        event ?: return
        // The Toast is posted through runOnUiThread whatever thread calls this.
        runOnUiThread { Toast.makeText(this, R.string.user_logged_out, Toast.LENGTH_LONG).show() }
        restartActivity()
    }

    /**
     * This overrides the BrandingHost property and is created at construction, before any
     * lifecycle callback.
     */
    override val toolbarHelper: ActivityHandler = ActivityHandler()

    override fun watchUiChanges(): o<Boolean> {
        return toolbarHelper.watchUiChanges()
    }
}
