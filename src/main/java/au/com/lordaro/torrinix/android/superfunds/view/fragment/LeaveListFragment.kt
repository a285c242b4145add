/*
 * Shows a list of leave entries in a RecyclerView and serves as the view for LeaveItemPresenter,
 * which drives it through the LeaveManagerView callbacks. The manager flag is read from the
 * arguments set in newInstance. It picks the analytics screen and decides whether the app update
 * banner is wired to AppUpdateViewModel. Dependencies are injected in onCreate before anything
 * uses them. The presenter is attached, and set as the adapter's listener, only between onResume
 * and onPause. It sets the menu flags and the list contents, then calls invalidateMenu so the
 * options menu is rebuilt from those flags.
 */
package au.com.lordaro.torrinix.android.superfunds.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.ScreenView
import au.com.lordaro.torrinix.android.analytics.events.leave.Leave
import au.com.lordaro.torrinix.android.analytics.events.home.ManagerLeaveRequests
import au.com.lordaro.torrinix.android.app.view.SmallAppUpdateBannerView
import au.com.lordaro.torrinix.android.appupdate2.AppUpdateViewModel
import au.com.lordaro.torrinix.android.dashboard.di.AppUpdateViewModelProvider
import au.com.lordaro.torrinix.android.leave.di.LeaveListComponentImpl
import au.com.lordaro.torrinix.android.leave.di.LeaveModule
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.livedata.observeIfNotConsumed
import au.com.lordaro.torrinix.android.leave.view.activity.LeaveActivity
import au.com.lordaro.torrinix.android.leave.view.activity.SearchLeaveManagerActivity
import au.com.lordaro.torrinix.android.leave.form.LeaveManagerView
import au.com.lordaro.torrinix.android.leave.presenter.LeaveItemPresenter
import au.com.lordaro.torrinix.android.presenter.contract.TopFragmentListener
import au.com.lordaro.torrinix.android.presenter.contract.setToolbarTitle
import au.com.lordaro.torrinix.android.util.ui.EmptyImageStateView
import au.com.lordaro.torrinix.android.util.ui.EmptyTextStateView
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BaseListFragment
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class LeaveListFragment : BaseListFragment(), LeaveManagerView, TopFragmentListener {

    /**
     * Holds the rows. updateList passes new items to it, and its listener is the presenter only
     * while the fragment is resumed.
     */
    private val adapter = ItemAdapter()
    /**
     * The one empty state view currently added to frameLayout, or null when none is shown. Both
     * show methods build a view only while this is null.
     */
    private var mEmptyStateView: View? = null
    /**
     * Both menu flags are read each time onCreateOptionsMenu runs. The presenter changes them
     * through showSearchInMenu and showAddLeaveMenu, and a change appears only after
     * invalidateMenu rebuilds the menu.
     */
    private var searchActionMenuVisible = false
    private var addLeavesActionMenuVisible = true

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var layoutAppUpdate: SmallAppUpdateBannerView

    @Inject
    lateinit var presenter: LeaveItemPresenter

    @Inject
    lateinit var appUpdateViewModel: AppUpdateViewModel

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * False when the fragment has no arguments or the key is absent, so a fragment not built
     * through newInstance behaves as the non-manager list.
     */
    val isManager: Boolean
        get() = arguments?.getBoolean(KEY_IS_MANAGER) ?: false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before fragmentIsOnTop below reads analytics and before
        // onViewCreated and onResume use the presenter and the view model. The app component is
        // taken from the application, so the cast throws unless the activity's application is a
        // TorriNixApplication.
        LeaveListComponentImpl.builder()
                .appComponent((requireActivity().application as TorriNixApplication).appComponent)
                .module(LeaveModule())
                .appUpdateModule(AppUpdateViewModelProvider(requireActivity()))
                .build()
                .inject(this)

        setHasOptionsMenu(true)

        fragmentIsOnTop()
    }

    override fun fragmentIsOnTop() {
        val screen: ScreenView =
                if (this.isManager) ManagerLeaveRequests.instance else Leave.instance
        this.analytics.trackScreen(requireActivity(), screen)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Menu.add takes a group id, an item id, an order and a title, and the same constant fills
        // all three. Visibility is taken from the flag when the menu is built, so changing the
        // flag alone leaves a menu already on screen as it was.
        menu.add(MENU_ACTION_ADD, MENU_ACTION_ADD, MENU_ACTION_ADD, R.string.add)
                .setIcon(R.drawable.ic_add_white_32dp)
                .setVisible(addLeavesActionMenuVisible)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        menu.add(MENU_ACTION_SEARCH, MENU_ACTION_SEARCH, MENU_ACTION_SEARCH, R.string.search)
                .setIcon(R.drawable.ic_search_black_48dp)
                .setVisible(searchActionMenuVisible)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_leave_list, container, false)

        // The !! makes a layout that lacks the banner fail here rather than at first use.
        layoutAppUpdate = rootView.findViewById<SmallAppUpdateBannerView>(R.id.layout_app_update)!!

        return rootView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var isConsumed = true

        // Both handled ids report the event as consumed. Any other id goes to the base class, and
        // its result is returned.
        when (item.itemId) {
            MENU_ACTION_ADD -> {
                presenter.addLeave()
            }
            MENU_ACTION_SEARCH -> {
                presenter.openSearch()
            }
            else -> isConsumed = super.onOptionsItemSelected(item)
        }
        return isConsumed
    }

    override fun addItemDivider(recyclerView: RecyclerView) {
        // no divider needed on leave list
    }

    override fun openEditLeave(leaveId: Long,
                               ignoreRemoteIdSuppression: Boolean,
                               forApproval: Boolean) {
        val leaveActivityData = LeaveActivity.Edit.createIntent(
                requireActivity(),
                leaveId, ignoreRemoteIdSuppression, forApproval)
        // The three edit flags are passed unchanged into the intent, and the launch goes through
        // the base fragment's activityLauncher.
        activityLauncher.startActivity(requireActivity(), leaveActivityData)
    }

    override fun setTitle(titleId: Int) {
        setToolbarTitle(activity as AppCompatActivity, titleId)
    }

    override fun showAddLeaveMenu(addLeavesActionMenuVisible: Boolean) {
        this.addLeavesActionMenuVisible = addLeavesActionMenuVisible
    }

    override fun showImageEmptyState() {
        context?.let {
            // Only one empty state view exists at a time, so if one is already showing, even of
            // the other kind, this call keeps it. Index 0 places it beneath the frame's other
            // children. Without a context nothing happens.
            if (mEmptyStateView == null) {
                val layoutView = EmptyImageStateView(it).apply {
                    setEmptyState(R.drawable.ic_manager_leave_empty_placeholder, R.string.empty_leave_manager_message)
                }
                mEmptyStateView = layoutView
                frameLayout.addView(mEmptyStateView, 0)
            }
        }
    }

    override fun showSimpleEmptyState() {
        context?.let {
            if (mEmptyStateView == null) {
                val layoutView = EmptyTextStateView(it).apply {
                    setText(R.string.empty_leave)
                }
                mEmptyStateView = layoutView
                frameLayout.addView(mEmptyStateView, 0)
            }
        }
    }

    override fun hideEmptyState() {
        // Clearing the field after removal lets the next show call build a new view of whichever
        // kind is requested.
        mEmptyStateView?.let {
            frameLayout.removeView(mEmptyStateView)
            mEmptyStateView = null
        }
    }

    override fun showSearchInMenu(searchActionMenuVisible: Boolean) {
        this.searchActionMenuVisible = searchActionMenuVisible
    }

    override fun showErrorState() {
        errorView.visibility = View.VISIBLE
    }

    override fun hideErrorState() {
        errorView.visibility = View.GONE
    }

    /**
     * Skipped when the fragment has no context, so a warning raised after detach is dropped.
     */
    override fun showWarningDialog(messageId: Int) {
        context?.let {
            Dialogs.showAlertDialogFromResources(
                    messageRes = messageId,
                    context = it)
                    .show()
        }

    }

    /**
     * Return true when the empty state view is shown
     */
    fun simpleErrorStateShowed(): Boolean {
        // Returns false when no empty state view exists, because null never equals VISIBLE.
        return mEmptyStateView?.visibility == View.VISIBLE
    }

    override fun invalidateMenu() {
        requireActivity().invalidateOptionsMenu()
    }

    override fun showSnackbar(message: String) {
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The adapter computes the diff against its current items, and its result is returned to the
     * presenter unchanged.
     */
    override fun updateList(viewModels: List<Item>): List<Int> {
        return adapter.calculateDiff(viewModels)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter
        // Only managers get a live banner: its visibility, state and messages follow the view
        // model for as long as the view lifecycle lasts. The else branch hides the banner for
        // everyone else.
        if (isManager) {
            appUpdateViewModel.showBanner.observe(viewLifecycleOwner, {
                layoutAppUpdate.setVisibleOr(it)
            })
            appUpdateViewModel.state.observe(viewLifecycleOwner, {
                layoutAppUpdate.bind(it)
            })
            appUpdateViewModel.messages.observeIfNotConsumed(viewLifecycleOwner, {
                Snackbar.make(recyclerView, it, Snackbar.LENGTH_SHORT).show()
            })
        } else {
            layoutAppUpdate.setVisibleOr(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached before it becomes the adapter listener, so item actions reach
        // a presenter that already has its view. onPause undoes both, along with the banner click
        // listener.
        presenter.attachView(this)
        adapter.listener = presenter
        layoutAppUpdate.setOnClickListener(appUpdateViewModel)
    }

    override fun onPause() {
        super.onPause()
        // Called on every pause and undone by attachView in onResume, so the presenter is bound
        // only while the fragment is in the foreground.
        presenter.destroy()
        adapter.listener = null
        layoutAppUpdate.clearUpdateListener()
    }

    override fun onRefresh() {
        // Reloading is left to the presenter, which reports back through updateList and the empty,
        // error and menu methods.
        presenter.reloadLeaves()
    }

    override fun createNewLeave() {
        val intent = LeaveActivity.Add.createIntent(requireActivity())
        activityLauncher.startActivity(requireActivity(), intent)
    }

    override fun launchLeaveManagerSearch() {
        val intent = SearchLeaveManagerActivity.FACTORY.createIntent(requireActivity())
        activityLauncher.startActivity(requireActivity(), intent)
    }

    companion object {

        /**
         * Menu.FIRST is 1, so these ids are 1 and 2. They also serve as the group and order values
         * in onCreateOptionsMenu.
         */
        const val MENU_ACTION_ADD = Menu.FIRST
        const val MENU_ACTION_SEARCH = Menu.FIRST + 1

        private const val KEY_IS_MANAGER = "IS_MANAGER"

        @JvmStatic
        fun newInstance(isManager: Boolean): LeaveListFragment {
            val leaveListFragment = LeaveListFragment()
            val args = Bundle()
            args.putBoolean(KEY_IS_MANAGER, isManager)
            leaveListFragment.arguments = args
            return leaveListFragment
        }
    }
}
