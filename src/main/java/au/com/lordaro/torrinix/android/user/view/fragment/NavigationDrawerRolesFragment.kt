/*
 * Shows the user's businesses and manager roles in a list, plus settings, help and log-out
 * buttons, and hands every tap to the presenter, which drives the drawer back through the MainView
 * methods. onCreate injects the presenter and navigator through a roles injector built from the
 * application component and its current user. onCreateView inflates and binds the views, wires the
 * adapter and click listeners and shows the installed version name. onViewCreated then attaches
 * the fragment to the presenter, and onDestroyView destroys the presenter and drops the binding.
 * The rows change only through updateList, which hands the new items to the adapter's diff.
 */
package au.com.lordaro.torrinix.android.user.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.binding.NavigationDrawerRolesFragmentBinding
import au.com.lordaro.torrinix.android.injection.user.RolesActivityInjector
import au.com.lordaro.torrinix.android.injection.user.RolesPresenterFactory
import au.com.lordaro.torrinix.android.navigation.Navigator
import au.com.lordaro.torrinix.android.pin.BaseUserSelectPresenter
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.security.MainView
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import butterknife.ButterKnife

/**
 * The main screen's drawer: the user's businesses and manager roles (a tap switches to one), help,
 * settings and log out. Every action goes to the presenter, which calls back through [MainView].
 */
class NavigationDrawerRolesFragment : Fragment(), MainView {

    /**
     * The two fields below are set by NavigationDrawerRolesFragment_MembersInjector.
     */
    lateinit var presenter: BaseUserSelectPresenter

    lateinit var appNavigator: Navigator

    /**
     * The four views below are set by NavigationDrawerRolesFragment_ViewBinding.
     */
    lateinit var recyclerView: RecyclerView

    lateinit var layoutLogout: View

    lateinit var imgSettings: ImageView

    lateinit var txtAppVersion: TextView

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once they
     * are gone; the safe calls below turn a call made after that into a no-op.
     */
    private var binding: NavigationDrawerRolesFragmentBinding? = null

    /**
     * Made once per fragment, so it outlives the view: each onCreateView attaches the same
     * adapter, with its rows, to the new RecyclerView.
     */
    private val adapter = ItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same application component supplies the injector and the current user the presenter
        // factory is given.
        val appComponent = (requireActivity().application as TorriNixApplication).appComponent
        RolesActivityInjector.builder()
                .setApplicationComponent(appComponent)
                .setModule(RolesPresenterFactory(true, appComponent.currentUser))
                .build()
                .injectRoles(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container, since the fragment manager adds the returned root itself.
        val binding = NavigationDrawerRolesFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        // Must come before the lateinit views below are read; reading one earlier throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, binding.root)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // The rows call back the presenter as OnSelectUser.
        adapter.listener = presenter

        imgSettings.setOnClickListener { presenter.openSettings() }
        // onClickHelp looks up the region's help link.
        binding.helpLayout.setOnClickListener { presenter.onClickHelp() }
        layoutLogout.setOnClickListener { presenter.onLogout() }

        val context = requireContext()
        // Flags of 0 read only the basic package info, which is enough for this app's own version
        // name.
        txtAppVersion.text = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Comes after the adapter and listeners are in place, so anything the presenter calls
        // back, such as updateList or setHelpLinkVisibility, finds the views ready.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        presenter.destroy()
        binding = null
        super.onDestroyView()
    }

    /**
     * The safe cast makes this a no-op when the fragment sits in any activity other than
     * DashboardActivity.
     */
    override fun closeDrawer() {
        (activity as? DashboardActivity)?.closeDrawer()
    }

    /**
     * The graph has been rebuilt for the newly selected user; the app starts again from the
     * log-in screen, which goes straight on to the main screen for a saved user.
     */
    override fun restartApp() {
        (activity as? BaseActivity)?.restartActivity()
    }

    override fun setHelpLinkVisibility(visibility: Boolean) {
        binding?.helpLayout?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun openSettings() {
        // A detached fragment has no activity, and then nothing opens.
        activity?.let { appNavigator.openSettings(it) }
    }

    override fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showPositionIfNotVisible(position: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Scrolls only when the row is not fully shown: with rows 3 to 8 fully visible, position
        // 10 scrolls and position 5 does not; when no row is fully visible both finders give -1,
        // so any position scrolls.
        if (position < layoutManager.findFirstCompletelyVisibleItemPosition() ||
                position > layoutManager.findLastCompletelyVisibleItemPosition()) {
            layoutManager.scrollToPosition(position)
        }
    }

    override fun showConfirmLogout() {
        // Cancel has no listener and just dismisses the dialog; only the log-out button reaches
        // the presenter.
        Dialogs.createThemedBuilder(requireContext())
                .setTitle(R.string.dashboard_drawer_log_out)
                .setMessage(R.string.dashboard_log_out_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                // onLogoutConfirmed clears the stored users and restarts the activity.
                .setPositiveButton(R.string.dashboard_drawer_log_out) { _, _ -> presenter.onLogoutConfirmed() }
                .show()
    }

    /**
     * Same path as restartApp: both restart through BaseActivity and do nothing under any other
     * host.
     */
    override fun restartActivity() {
        (activity as? BaseActivity)?.restartActivity()
    }

    override fun updateList(items: List<Item>): List<Int> {
        // Returns calculateDiff's result unchanged, so the presenter gets exactly what the adapter
        // reports.
        return adapter.calculateDiff(items)
    }
}
