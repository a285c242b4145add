/*
 * Base activity that hosts a single content fragment under a branded toolbar with up navigation.
 * onCreate builds the toolbar, binds the toolbar's selected state to toolbarViewModel, and adds
 * the fragment from createContentFragment on first creation. Between onResume and onPause the
 * activity is registered on the application bus, its layout watcher is running, and the branding
 * presenter is attached. While that lasts it receives logout events and branding updates, which
 * ToolbarStyler applies to the toolbar. Both lateinit properties must be assigned before onCreate
 * runs.
 */
package au.com.lordaro.torrinix.android.view

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher
import au.com.lordaro.torrinix.android.ui.toolbar.LayoutWatcherProvider
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import com.torrinix.service.branding.BrandingDto
import app.viewmodel.DistinctFlagViewModel
import com.squareup.otto.Subscribe
import io.reactivex.Observable

abstract class FragmentWrapperActivity : BaseActivity(), BrandingView, LayoutWatcherProvider {

    private val themeController: GlobalLayoutWatcher = GlobalLayoutWatcher()

    lateinit var mBrandingPresenter: BrandingPresenter

    /**
     * This is read in onCreate, so it must be set before then or onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbarViewModel: DistinctFlagViewModel

    override val layoutWatcher: GlobalLayoutWatcher
        get() = themeController

    override fun watchUiChanges(): Observable<Boolean> {
        return layoutWatcher.layoutEvents
    }

    abstract fun createContentFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wrapper)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)

        // These show the home button as an up arrow; pressing it arrives in onOptionsItemSelected
        // as android.R.id.home.
        supportActionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }

        // The observer stops with the activity's lifecycle. Each flag value marks the action bar's
        // custom view as selected or not, and nothing happens when there is no custom view.
        toolbarViewModel.distinctFlag.observe(this) { selected ->
            supportActionBar?.let {
                it.customView?.let {
                    it.isSelected = selected
                }
            }
        }

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation to avoid stacking a second copy.
        if (savedInstanceState == null) {
            val fragment = createContentFragment()
            // display the first fragment
            supportFragmentManager.beginTransaction().replace(R.id.main_frame, fragment).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The explicit return exits the function with true, marking the up press as
                // handled.
                onBackPressed()
                return true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Otto delivers this only while the activity is registered, which is from onResume to onPause.
     */
    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        if (event == null) return

        // The toast is posted to the UI thread because the event may be delivered on another
        // thread.
        runOnUiThread {
            Toast.makeText(this, R.string.auto_logged_out, Toast.LENGTH_LONG).show()
        }

        restartActivity()
    }

    override fun onPause() {
        // Teardown undoes onResume's setup: the bus is unregistered, watching stops and the
        // presenter is destroyed, all before super.onPause.
        TorriNixApplication.bus().unregister(this)
        layoutWatcher.stopWatching(this)
        mBrandingPresenter.destroy()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.bus().register(this)
        layoutWatcher.startWatching(this)
        // The view is attached last, so branding updates arrive only after the bus and watcher are
        // active.
        mBrandingPresenter.attachView(this)
    }

    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
    }
}
