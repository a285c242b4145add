package au.com.lordaro.torrinix.android.profile.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.ProgressBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.binding.ActivityDashboardBinding
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.dashboard.di.DashboardActivityComponent
import au.com.lordaro.torrinix.android.dashboard.di.SurveyPresenterModule
import au.com.lordaro.torrinix.android.dashboard.presenter.BaseDashboardPresenter
import au.com.lordaro.torrinix.android.dashboard.view.ProfileSurveyView
import au.com.lordaro.torrinix.android.injection.members.SatisfactionSurveyDialog
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.navigation.Navigator
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.ui.toolbar.GlobalLayoutWatcher
import au.com.lordaro.torrinix.android.ui.toolbar.LayoutWatcherProvider
import au.com.lordaro.torrinix.android.ui.toolbar.ToolbarStyler
import au.com.lordaro.torrinix.android.user.model.isManager
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import butterknife.ButterKnife
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.otto.Subscribe
import com.torrinix.service.branding.BrandingDto
import io.reactivex.Observable

/**
 * The main screen: a drawer (NavigationDrawerRolesFragment: roles, help, settings, log out) beside
 * the toolbar, the content frame and the bottom bar. Managers get ManagerBottomNavigation, everyone
 * else EmployeeBottomNavigation. Branding, the dashboard presenter and the event bus are attached only between onResume and
 * onPause.
 */
class DashboardActivity : BaseActivity(), ProfileSurveyView, BrandingView, LayoutWatcherProvider,
        BottomNavigationMenu.OnMenuItemSelectedListener {

    /**
     * The three views below are set by DashboardActivity_ViewBinding.
     */
    lateinit var toolbar: Toolbar

    lateinit var bottomNavigationView: BottomNavigationView

    lateinit var drawerLayout: DrawerLayout

    /**
     * The three fields below are set by DashboardActivity_MembersInjector during inject.
     */
    lateinit var userSession: Navigator

    lateinit var brandingPresenter: BrandingPresenter

    lateinit var dashboardPresenter: BaseDashboardPresenter

    lateinit var binding: ActivityDashboardBinding

    private lateinit var bottomNavigationMenu: BottomNavigationMenu

    override val layoutWatcher: GlobalLayoutWatcher = GlobalLayoutWatcher()

    override fun inject() {
        DashboardActivityComponent.builder()
                .appComponent(torriNixApp.appComponent)
                .activityModule(SurveyPresenterModule())
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ButterKnife.bind(this)

        setSupportActionBar(toolbar)
        val drawerToggle = ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.dashboard_drawer_open, R.string.dashboard_drawer_close)
        drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()

        // A user who is both employer and manager gets the manager bar, as the presenter sends the
        // manager's permissions for such a user.
        val menu = bottomNavigationView.menu
        bottomNavigationMenu = if (torriNixApp.appComponent.currentUser.isManager()) {
            ManagerBottomNavigation(menu, userSession)
        } else {
            EmployeeBottomNavigation(menu, userSession)
        }
        bottomNavigationView.inflateMenu(bottomNavigationMenu.getMenuResourceId())
        bottomNavigationMenu.listener = this
        bottomNavigationView.setOnNavigationItemSelectedListener {
            onMenuItemSelected(it)
            true
        }

        // Only on first creation; after recreation the fragment manager restores the shown tab.
        if (savedInstanceState == null) {
            bottomNavigationMenu.selectFirstVisibleItem()
        }
    }

    override fun onStart() {
        super.onStart()
        dashboardPresenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.bus.register(this)
        layoutWatcher.startWatching(this)
        brandingPresenter.attachView(this)
        dashboardPresenter.attachView(this)
    }

    /**
     * Undoes onResume in reverse order, before super.onPause.
     */
    override fun onPause() {
        dashboardPresenter.destroy()
        brandingPresenter.destroy()
        layoutWatcher.stopWatching(this)
        TorriNixApplication.bus.unregister(this)
        super.onPause()
    }

    override fun onBackPressed() {
        // An open drawer closes first; only a closed drawer lets back leave the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
        } else {
            super.onBackPressed()
        }
    }

    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        handleUserLoggedOut(event)
    }

    /**
     * The logo replaces the toolbar title only on the home tab; the other tabs show their titles.
     */
    fun shouldShowLogo(): Boolean = bottomNavigationView.selectedItemId == R.id.action_home

    fun closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**********************************
     * Bottom bar
     */
    override fun onMenuItemSelected(menuItem: MenuItem) {
        showFragment(bottomNavigationMenu.createFragment(menuItem, supportFragmentManager), false)
    }

    /**********************************
     * ProfileSurveyView
     */
    override fun setRefreshEnabled(enable: Boolean) {
        // The main screen has no pull-to-refresh of its own; the list fragments own theirs.
    }

    override fun showSurvey() {
        SatisfactionSurveyDialog().show(supportFragmentManager, SURVEY_TAG)
    }

    override fun dismissSurvey() {
        (supportFragmentManager.findFragmentByTag(SURVEY_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    override fun showProgress(employerCount: Int, managerCount: Int) {
        findViewById<ProgressBar?>(R.id.toolbar_progress)?.apply {
            max = managerCount
            progress = employerCount
        }
    }

    override fun updateMenuVisibility(menuVisibility: BottomNavigationMenu.MenuItemVisibility) {
        bottomNavigationMenu.updateMenuVisibility(menuVisibility)
    }

    /**********************************
     * BrandingView
     */
    override fun updateBranding(brandingDto: BrandingDto) {
        ToolbarStyler.applyToolbarBranding(this, brandingDto)
    }

    override fun watchUiChanges(): Observable<Boolean> = layoutWatcher.layoutEvents

    companion object {
        private const val SURVEY_TAG = "survey"
    }
}
