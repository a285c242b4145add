package au.com.lordaro.torrinix.android.view

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.misc.Stub
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher
import au.com.lordaro.torrinix.android.ui.toolbar.LayoutWatcherProvider
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import com.torrinix.service.branding.BrandingDto
import f.c.a.h_2
import i.a.o

/**
 * Shows the fragment from createContentFragment in main_frame beneath the toolbar. Branding and
 * layout watching run only between onResume and onPause.
 */
abstract class FragmentWrapperActivity : BaseActivity(), BrandingView, LayoutWatcherProvider {

    private val themeController: GlobalLayoutWatcher = GlobalLayoutWatcher()

    /**
     * Both lateinit fields must be assigned before onCreate. toolbarViewModel is read there, and
     * mBrandingPresenter is used in onResume and onPause.
     */
    lateinit var mBrandingPresenter: BrandingPresenter

    lateinit var toolbarViewModel: f.d.a.j.a.a

    override fun getLayoutWatcher(): GlobalLayoutWatcher {
        return themeController
    }

    override fun watchUiChanges(): o<Boolean> {
        return getLayoutWatcher().layoutEvents
    }

    abstract fun createContentFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wrapper)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.t(true)
            it.u(true)
        }

        toolbarViewModel.d().g(this) { selected ->
            supportActionBar?.let {
                it.j()?.let {
                    it.isSelected = selected
                }
            }
        }

        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, and adding another would place a duplicate in main_frame.
        if (savedInstanceState == null) {
            val fragment = createContentFragment()
            // display the first fragment
            supportFragmentManager.i().p(R.id.main_frame, fragment).i()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    @h_2
    fun userLoggedOut(stub: Stub?) {
        // Null events are ignored.
        if (stub == null) return

        // Only the toast is posted to the UI thread; restartActivity runs on the thread that
        // delivered the event.
        runOnUiThread {
            Toast.makeText(this, R.string.auto_logged_out, Toast.LENGTH_LONG).show()
        }

        restartActivity()
    }

    /**
     * These calls run in the reverse order of onResume and before super.onPause, pairing each
     * resume with exactly one release.
     */
    override fun onPause() {
        TorriNixApplication.bus().l(this)
        getLayoutWatcher().stopWatching(this)
        mBrandingPresenter.destroy()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.bus().j(this)
        getLayoutWatcher().startWatching(this)
        mBrandingPresenter.attachView(this)
    }

    override fun updateBranding(branding: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, branding)
    }
}
