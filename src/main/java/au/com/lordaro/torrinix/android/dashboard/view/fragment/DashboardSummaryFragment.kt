/*
 * Dashboard screen that shows presenter-supplied items in a list, hosts an app-update banner and
 * acts as the DashboardView through which the presenter drives navigation, dialogs, snackbars and
 * a timesheet sync. Dependencies are injected in onCreate from a component built on the
 * application's appComponent. The lifecycle callbacks pair up: onStart links adapter clicks to the
 * presenter and onStop unlinks them; onResume registers on the bus, attaches the presenter and
 * wires the banner, and onPause undoes all three. The view binding and all LiveData observers
 * exist only for the view's lifetime, while the adapter lives as long as the fragment.
 */
package au.com.lordaro.torrinix.android.dashboard.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.home.Dashboard
import au.com.lordaro.torrinix.android.binding.DashboardSummaryFragmentBinding
import au.com.lordaro.torrinix.android.appupdate2.AppUpdateViewModel
import au.com.lordaro.torrinix.android.dashboard.di.AppUpdateViewModelProvider
import au.com.lordaro.torrinix.android.dashboard.di.DashboardPresenterModule
import au.com.lordaro.torrinix.android.dashboard.di.DashboardSummaryFragmentComponent
import au.com.lordaro.torrinix.android.dashboard.presenter.DashboardItemPresenter
import au.com.lordaro.torrinix.android.dashboard.view.DashboardView
import au.com.lordaro.torrinix.android.navigation.Navigator
import au.com.lordaro.torrinix.android.openPathIntent
import au.com.lordaro.torrinix.android.presenter.contract.TopFragmentListener
import au.com.lordaro.torrinix.android.presenter.contract.setToolbarTitle
import au.com.lordaro.torrinix.android.timesheet.task.TimesheetSyncRxWorker
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.util.livedata.observeIfNotConsumed
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BaseListFragment
import au.com.lordaro.torrinix.android.view.main.profile.ProfileDetailActivity
import com.google.android.material.snackbar.Snackbar
import com.torrinix.service.shift.CurrentShiftDto
import javax.inject.Inject

class DashboardSummaryFragment : BaseListFragment(), DashboardView, TopFragmentListener {

    /**
     * Created once per fragment instance, so it outlives view recreation. It is re-attached to
     * each new RecyclerView in onViewCreated.
     */
    private val adapter: ItemAdapter = ItemAdapter()

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private var _binding: DashboardSummaryFragmentBinding? = null

    /**
     * Throws NullPointerException if read outside the view's lifetime, for example after
     * onDestroyView.
     */
    private val binding: DashboardSummaryFragmentBinding
        get() = _binding!!

    /**
     * These lateinit fields are filled by inject(this) in onCreate; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appNavigation: Navigator
    @Inject
    lateinit var mPresenter: DashboardItemPresenter
    @Inject
    lateinit var appUpdateViewModel: AppUpdateViewModel
    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun fragmentIsOnTop() {
        // Uses the injected analytics, so it can only run after injection.
        analytics.trackScreen(requireActivity(), Dashboard)
    }

    /**
     * On Create
     *
     * @param icicle Bundle
     */
    public override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)

        // The cast assumes the application is a TorriNixApplication; any other type throws
        // ClassCastException. The AppUpdateViewModelProvider is built from the host activity.
        DashboardSummaryFragmentComponent
            .builder()
            .appComponent((requireActivity().application as TorriNixApplication).appComponent)
            .fragmentModule(DashboardPresenterModule())
            .summaryDependencies(AppUpdateViewModelProvider(requireActivity()))
            .build()
            .inject(this)

        // Must come after inject(this), because fragmentIsOnTop reads the injected analytics
        // field.
        fragmentIsOnTop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DashboardSummaryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment holds no views after they are destroyed; the
        // binding accessor throws after this point.
        _binding = null
    }

    /**
     * On Pause
     */
    public override fun onPause() {
        // Undoes the register call in onResume, so bus events reach this fragment only while it is
        // resumed.
        TorriNixApplication.bus().unregister(this)
        super.onPause()
        // The presenter is destroyed on every pause and reattached in onResume, so its link to
        // this view exists only while the fragment is resumed.
        mPresenter.destroy()
        // The binding is still valid here, because onDestroyView runs after onPause.
        binding.layoutAppUpdate.clearUpdateListener()
    }

    override fun onRefresh() {
        // Refresh is handled entirely by the presenter.
        mPresenter.refreshItems()
    }

    /**
     * On Resume
     */
    public override fun onResume() {
        super.onResume()

        TorriNixApplication.bus().register(this)
        mPresenter.attachView(this)
        // Banner clicks go to appUpdateViewModel; onPause removes this listener with
        // clearUpdateListener.
        binding.layoutAppUpdate.setOnClickListener(appUpdateViewModel)
    }

    /**
     * On Start
     */
    public override fun onStart() {
        super.onStart()
        // Adapter item callbacks reach the presenter only between onStart and onStop; onStop
        // clears the listener.
        adapter.listener = mPresenter
    }

    /**
     * On Stop
     */
    public override fun onStop() {
        super.onStop()
        adapter.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Re-attaches the adapter kept by the fragment, so items survive view recreation.
        recyclerView.adapter = adapter

        (activity as AppCompatActivity).setToolbarTitle(R.string.app_name)

        // Observers are bound to viewLifecycleOwner, so they are removed with the view and not
        // duplicated when it is recreated.
        appUpdateViewModel.showBanner.observe(viewLifecycleOwner) { shouldShowBanner ->
            binding.layoutAppUpdate.setVisibleOr(shouldShowBanner)
        }

        appUpdateViewModel.state.observe(viewLifecycleOwner) { state ->
            binding.layoutAppUpdate.bind(state)
        }

        // observeIfNotConsumed skips values already marked consumed, so a message is not
        // shown again when the view is recreated.
        appUpdateViewModel.messages.observeIfNotConsumed(viewLifecycleOwner) { value ->
            Snackbar.make(recyclerView, value, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Overrides the base behaviour so that no dividers are added.
     */
    override fun addItemDivider(recyclerView: RecyclerView) {
        // no op
    }

    /**
     * Open Clock End Break Screen
     *
     * @param currentShift Current Shift
     */
    override fun openClockEndBreakScreen(currentShift: CurrentShiftDto) {
        // activity?.let makes the call a no-op when the fragment is detached; the other navigation
        // methods follow the same pattern.
        activity?.let { appNavigation.clockBreakShiftActivity(it, currentShift) }
    }

    override fun openClockInScreen(currentShift: CurrentShiftDto) {
        activity?.let { appNavigation.clockInShiftActivity(it, currentShift) }
    }

    override fun openClockOutScreen(currentShift: CurrentShiftDto) {
        activity?.let { appNavigation.clockOutShiftActivity(it, currentShift) }
    }

    /**
     * Open Clock Start Break Screen
     *
     * @param currentShift Current Shift
     */
    override fun openClockStartBreakScreen(currentShift: CurrentShiftDto) {
        // Calls the same navigator method as openClockEndBreakScreen, with the given shift.
        activity?.let { appNavigation.clockBreakShiftActivity(it, currentShift) }
    }

    override fun openExpenseListScreen() {
        activity?.let {
            // Each list screen opens ProfileDetailActivity with a different integer passed to
            // newIntent.
            activityLauncher.startActivity(it, ProfileDetailActivity.newIntent(it, 11))
        }
    }

    /**
     * Open Leave List Screen
     */
    override fun openLeaveListScreen() {
        activity?.let {
            activityLauncher.startActivity(it, ProfileDetailActivity.newIntent(it, 5))
        }
    }

    override fun openOtherDocuments() {
        activity?.let {
            activityLauncher.startActivity(it, ProfileDetailActivity.newIntent(it, 8))
        }
    }

    /**
     * Open Pay Slip List Screen
     */
    override fun openPaySlipListScreen() {
        activity?.let {
            activityLauncher.startActivity(it, ProfileDetailActivity.newIntent(it, 1))
        }
    }

    /**
     * Open Pdf
     *
     * @param path Path
     */
    override fun openPdf(path: String) {
        context?.let { path.openPathIntent(it) }
    }

    /**
     * Open Shift List Screen
     */
    override fun openShiftListScreen() {
        // Unlike the other navigation methods, requireActivity throws IllegalStateException when
        // the fragment is not attached.
        appNavigation.openShiftList(requireActivity())
    }

    /**
     * Open Timesheet List Screen
     */
    override fun openTimesheetListScreen() {
        activity?.let {
            activityLauncher.startActivity(it, ProfileDetailActivity.newIntent(it, 10))
        }
    }

    override fun scrollToTop() {
        // Position 0 is the first adapter item.
        recyclerView.scrollToPosition(0)
    }

    /**
     * Show Dialog Error Message
     *
     * @param titleResId Title Resource Id
     * @param messageResId Message Resource Id
     */
    override fun showErrorDialog(titleResId: Int, messageResId: Int) {
        context?.let {
            Dialogs.showAlertDialogFromResources(titleResId, messageResId, it).show()
        }
    }

    override fun showErrorState() {
        errorView.visibility = View.VISIBLE
    }

    override fun hideErrorState() {
        errorView.visibility = View.GONE
    }

    /**
     * Show Snackbar Error Message
     *
     * @param message Message
     */
    override fun showSnackbar(message: String) {
        // Uses LENGTH_LONG, while app-update messages in onViewCreated use LENGTH_SHORT.
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_LONG).show()
    }

    override fun showUpgradeDialog(titleResId: Int, actionResId: Int) {
        activity?.let {
            // Not cancellable, so back and outside taps cannot close it; the only button opens the
            // Play Store.
            Dialogs.createThemedBuilder(requireActivity())
                .setTitle(Fonts.getRegularText(titleResId))
                .setPositiveButton(
                    Fonts.getRegularText(actionResId)
                ) { _, _ ->
                    Dialogs.openPlayStore(it)
                }
                .setCancelable(false)
                .create()
                .show()
        }
    }

    override fun showWarningDialog(messageResId: Int) {
        context?.let {
            // Only the message is passed, so the title comes from the parameter's default.
            Dialogs.showAlertDialogFromResources(messageRes = messageResId, context = it).show()
        }
    }

    /**
     * Trigger Sync Timesheet Service
     */
    override fun triggerSyncTimesheetService() {
        activity?.let {
            val workerName = TimesheetSyncRxWorker.getWorkerName()

            // A unique name with REPLACE means a pending or running timesheet sync with the same
            // name is cancelled and replaced, so repeated triggers leave only one sync.
            WorkManager.getInstance(it)
                .enqueueUniqueWork(workerName, ExistingWorkPolicy.REPLACE, OneTimeWorkRequestBuilder<TimesheetSyncRxWorker>()
                    .setInputData(TimesheetSyncRxWorker.buildInputData(true))
                    .build())
        }
    }

    override fun updateContent(list: List<Item>): List<Int> {
        // Hands the new list to adapter.calculateDiff and returns its Int list to the caller.
        return adapter.calculateDiff(list)
    }

    companion object {
        /**
         * Takes no arguments.
         */
        fun newInstance(): DashboardSummaryFragment {
            return DashboardSummaryFragment()
        }
    }
}
