/*
 * Shows expense claims in a RecyclerView and passes user actions to an injected presenter:
 * scrolling, reaching the bottom, menu taps, refresh and adapter item events. The presenter
 * answers through the ExpenseListView methods, which update the list, switch empty and error
 * states, set the title and open other activities. The isManager argument picks the presenter
 * through the factory, the analytics screen and whether the app-update banner is observed. The
 * presenter is attached in onResume and destroyed in onPause, and the adapter listeners are set
 * and cleared in the same pair. So adapter callbacks reach the presenter only while the fragment
 * is resumed.
 */
package au.com.lordaro.torrinix.android.expense.view.fragment

import android.app.Activity
import android.content.Intent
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
import au.com.lordaro.torrinix.android.adapter.BottomReachedListener
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.ScreenView
import au.com.lordaro.torrinix.android.analytics.events.home.ExpenseClaims
import au.com.lordaro.torrinix.android.analytics.events.home.ManagerExpenseClaims
import au.com.lordaro.torrinix.android.appupdate2.AppUpdateViewModel
import au.com.lordaro.torrinix.android.dashboard.di.AppUpdateViewModelProvider
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.livedata.observeIfNotConsumed
import au.com.lordaro.torrinix.android.binding.ExpenseListFragmentBinding
import au.com.lordaro.torrinix.android.expense.view.activity.ExpenseActivity
import au.com.lordaro.torrinix.android.expense.view.activity.SearchExpenseManagerActivity
import au.com.lordaro.torrinix.android.di.components.ExpenseListFragmentComponent
import au.com.lordaro.torrinix.android.di.components.ExpenseListPresenterFactory
import au.com.lordaro.torrinix.android.createeditexpense.ExpenseManagerBasePresenter
import au.com.lordaro.torrinix.android.expense.items.ExpenseListView
import au.com.lordaro.torrinix.android.presenter.contract.TopFragmentListener
import au.com.lordaro.torrinix.android.presenter.contract.setToolbarTitle
import au.com.lordaro.torrinix.android.timesheet.view.activity.hasAction
import au.com.lordaro.torrinix.android.util.ui.EmptyImageStateView
import au.com.lordaro.torrinix.android.util.ui.EmptyTextStateView
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BaseListFragment
import com.google.android.material.snackbar.Snackbar
import com.torrinix.service.expense.ExpenseDto
import javax.inject.Inject

class ExpenseListFragment : BaseListFragment(), ExpenseListView, TopFragmentListener {

    @Inject
    lateinit var presenter: ExpenseManagerBasePresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var appUpdateViewModel: AppUpdateViewModel

    /**
     * Read from the arguments on every access. If there are no arguments it falls back to
     * DEFAULT_IS_MANAGER, and getBoolean also gives false for a missing key.
     */
    private val isManager
        get() = arguments?.getBoolean(EXTRA_IS_MANAGER) ?: DEFAULT_IS_MANAGER

    private val adapter = ItemAdapter()

    /**
     * Holds whichever empty-state view is currently in frameLayout. A non-null value means one is
     * showing, and that blocks either show method from adding a second.
     */
    private var emptyStateView: View? = null
    /**
     * Set in onViewCreated and removed in onDestroyView. It must be created before the view is
     * destroyed, or the lateinit access throws.
     */
    private lateinit var listener: RecyclerView.OnScrollListener
    /**
     * This and showAddButton are read by onCreateOptionsMenu. Changing them has no effect until
     * the menu is invalidated.
     */
    private var searchActionMenuVisible = false
    private var showAddButton = false

    private var _binding: ExpenseListFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Touching it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun addItemDivider(recyclerView: RecyclerView) {
        // No divider for expenses
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to finish here, before fragmentIsOnTop runs, because that call uses
        // analytics. The isManager flag goes into the factory that provides the presenter.
        ExpenseListFragmentComponent.builder()
                .appComponent((requireActivity().application as TorriNixApplication).appComponent)
                .expenseListPresenterFactory(ExpenseListPresenterFactory(isManager))
                .appUpdateViewModelProvider(AppUpdateViewModelProvider(requireActivity()))
                .build()
                .inject(this)

        setHasOptionsMenu(true)

        // Tracks the screen once on creation. As a TopFragmentListener override, it can also be
        // called again from outside when the fragment returns to the top.
        fragmentIsOnTop()
    }

    override fun fragmentIsOnTop() {
        val screenView: ScreenView = if (isManager) ManagerExpenseClaims else ExpenseClaims
        analytics.trackScreen(requireActivity(), screenView)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Group and order values 1 and 2 place Add before Search. Visibility comes from the fields
        // at build time, so showAddExpense and showSearchInMenu must invalidate the menu to
        // rebuild it.
        menu.add(1, MENU_ADD, 1, R.string.add)
                .setIcon(R.drawable.ic_add_white_32dp)
                .setVisible(showAddButton)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        menu.add(2, MENU_ACTION_SEARCH, 2, R.string.search)
                .setIcon(R.drawable.ic_search_black_48dp)
                .setVisible(searchActionMenuVisible)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * Delegates the diff to the adapter and returns whatever calculateDiff reports for the new
     * list.
     */
    override fun updateList(list: List<Item>): List<Int> = adapter.calculateDiff(list)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ExpenseListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.adapter = adapter

        listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // mLinearLayoutManager comes from the base class. findFirstVisibleItemPosition
                // gives -1 when no item is visible.
                val firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()
                val itemCount = adapter.itemCount

                // Skips the -1 case and any position at or beyond the current adapter count. For
                // example, firstVisibleItem 5 with itemCount 5 does not notify the presenter.
                if ((firstVisibleItem >= 0) && (itemCount > firstVisibleItem)) {
                    presenter.onItemScrolled(adapter.getItem(firstVisibleItem), firstVisibleItem)
                }
            }
        }

        recyclerView.addOnScrollListener(listener)

        // Only managers observe the app-update view model. Everyone else has the banner hidden.
        if (isManager) {
            appUpdateViewModel.showBanner.observe(viewLifecycleOwner) { show ->
                binding.layoutAppUpdate.setVisibleOr(show)
            }
            appUpdateViewModel.state.observe(viewLifecycleOwner) { state ->
                binding.layoutAppUpdate.bind(state)
            }
            appUpdateViewModel.messages.observeIfNotConsumed(viewLifecycleOwner) { message ->
                Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
            }
        } else {
            binding.layoutAppUpdate.setVisibleOr(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener that onViewCreated added, so a later onViewCreated does not stack a
        // second one. This runs before the binding is released.
        recyclerView.removeOnScrollListener(listener)
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            MENU_ADD -> {
                presenter.onCreateExpenseRequested()
                true
            }
            MENU_ACTION_SEARCH -> {
                presenter.launchSearch()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getStringResource(stringId: Int): String = requireActivity().resources.getString(stringId)

    override fun onResume() {
        super.onResume()
        // Registering on the application bus is paired with the unregister in onPause, so events
        // arrive only while the fragment is resumed.
        TorriNixApplication.bus.register(this)
        presenter.attachView(this)

        // The presenter handles item events from the adapter. Bottom-reached events are forwarded
        // with the adapter's total item count.
        adapter.listener = presenter
        adapter.bottomReachedListener = (object : BottomReachedListener {
            override fun onBottomReached(totalItemCount: Int) {
                presenter.onBottomReached(totalItemCount)
            }
        })

        // Banner clicks go to the app-update view model, and the listener is cleared again in
        // onPause.
        binding.layoutAppUpdate.setOnClickListener(appUpdateViewModel)
    }

    override fun onPause() {
        TorriNixApplication.bus.unregister(this)
        super.onPause()
        // The presenter is torn down on every pause and reattached in onResume, so its view
        // reference never outlives the resumed state.
        presenter.destroy()
        adapter.listener = null
        adapter.bottomReachedListener = null

        binding.layoutAppUpdate.clearUpdateListener()
    }

    override fun scrollBackToTop() {
        recyclerView.scrollToPosition(0)
    }

    override fun showSnackbar(message: String) {
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showDialog(alertMessageId: Int) {
        context?.let {
            Dialogs.showAlertDialogFromResources(messageRes = alertMessageId, context = it).show()
        }
    }

    override fun showTitle(titleResource: Int) {
        val arguments = arguments
        // The title is set only when the arguments hold this key with the value true. newInstance
        // always writes the key, with true by default.
        if (arguments != null && arguments.containsKey(EXTRA_CAN_SHOW_TITLE) && arguments.getBoolean(EXTRA_CAN_SHOW_TITLE)) {
            setToolbarTitle((activity as AppCompatActivity), titleResource)
        }
    }

    override fun showImageEmptyState() {
        // Does nothing if either kind of empty state is already shown. To switch from the simple
        // state to the image state, hideEmptyState must run first.
        if (context != null && emptyStateView == null) {
            val emptyStateView = EmptyImageStateView(context!!)
            emptyStateView.setEmptyState(R.drawable.ic_manager_expense_empty_placeholder, R.string.empty_expense_manager_message)
            this.emptyStateView = emptyStateView
            frameLayout.addView(this.emptyStateView!!)
        }
    }

    override fun showSimpleEmptyState() {
        if (context != null && emptyStateView == null) {
            // Same single-view rule as showImageEmptyState, but with a text-only view.
            val emptyStateView = EmptyTextStateView(context!!)
            emptyStateView.setText(R.string.empty_state_expense)
            this.emptyStateView = emptyStateView
            frameLayout.addView(this.emptyStateView!!)
        }
    }

    override fun hideEmptyState() {
        // Clearing the field lets either show method add a view again.
        if (emptyStateView != null) {
            frameLayout.removeView(emptyStateView!!)
            emptyStateView = null
        }
    }

    override fun showErrorState() {
        // errorView comes from the base class. This overload leaves the previous text in place.
        errorView.visibility = View.VISIBLE
    }

    override fun hideErrorState() {
        errorView.visibility = View.GONE
    }

    override fun showErrorState(message: String) {
        errorView.text = message
        errorView.visibility = View.VISIBLE
    }

    override fun openExpenseRequest(expenseRequestId: Long) {
        // Started for result with REQUEST_ACTION_FROM_EXPENSE so onActivityResult can hand the
        // performed action to the presenter. Create and edit are started without a result. Nothing
        // happens if the fragment is detached.
        context?.let { context -> activityLauncher.startFragmentForResult(this, ExpenseActivity.Edit.createIntentForRequestId(context, expenseRequestId), REQUEST_ACTION_FROM_EXPENSE) }
    }

    override fun openCreateExpense() {
        activityLauncher.startActivity(requireActivity(), ExpenseActivity.Add.createIntent(requireActivity()))
    }

    override fun openEditExpense(expense: ExpenseDto) {
        activityLauncher.startActivity(requireActivity(), ExpenseActivity.Edit.createIntent(requireActivity(), expense))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_ACTION_FROM_EXPENSE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The presenter is called only when the result is RESULT_OK,
                    // getActionPerformed returns non-null and that action's hasAction is true. Any
                    // other outcome is ignored.
                    ExpenseActivity.getActionPerformed(data)?.takeIf { it.hasAction }?.let { presenter.handleActionRequest(it) }
                }
            }
        }
    }

    override fun showAddExpense() {
        showAddButton = true
        // Invalidating rebuilds the menu through onCreateOptionsMenu, which reads showAddButton.
        // Nothing here sets it back to false.
        requireActivity().supportInvalidateOptionsMenu()
    }

    override fun showSearchInMenu(show: Boolean) {
        searchActionMenuVisible = show
        // Same rebuild path as showAddExpense, but driven by the presenter's show value.
        requireActivity().supportInvalidateOptionsMenu()
    }

    override fun closeActivity() {
        activity?.finish()
    }

    override fun launchExpenseManagerSearch() {
        activityLauncher.startActivity(requireActivity(), SearchExpenseManagerActivity.createIntent(requireActivity()))
    }

    /**
     * The refresh callback from the base class is handed straight to the presenter.
     */
    override fun onRefresh() = presenter.refresh()

    companion object {
        /** Show the title in the toolbar. Defaults to true.  */
        const val EXTRA_CAN_SHOW_TITLE = "showTitle"

        private const val EXTRA_IS_MANAGER = "isManager"

        private const val MENU_ADD = 1
        private const val MENU_ACTION_SEARCH = 2

        // Matched in onActivityResult to recognise results from the expense request screen.
        private const val REQUEST_ACTION_FROM_EXPENSE = 102

        private const val DEFAULT_IS_MANAGER = false

        // JvmOverloads generates overloads with fewer parameters for Java callers. Both argument
        // keys are always written, so isManager and showTitle never fall back to their missing-key
        // paths.
        @JvmStatic
        @JvmOverloads
        fun newInstance(
                showTitle: Boolean = true,
                isManager: Boolean = DEFAULT_IS_MANAGER
        ): ExpenseListFragment {
            return ExpenseListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_CAN_SHOW_TITLE, showTitle)
                    putBoolean(EXTRA_IS_MANAGER, isManager)
                }
            }
        }
    }
}
