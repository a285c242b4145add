/*
 * Shows the timesheets for one selected period, for either an employee or a manager, as the
 * passive view of TimesheetListPresenter. User input from the period arrows, calendar, length
 * spinner, menu items, approve/decline bar and list adapter goes to the presenter. The presenter
 * answers through the TimesheetListView methods to set the dates, list items, menu flags, empty
 * and error states, and to open other screens. Dependencies are injected in onCreate from a
 * component built with isManager. Views bound in onCreateView must exist before onResume, which
 * attaches the presenters, event bus and adapter listeners that onPause detaches again. In manager
 * mode an app update banner is driven by AppUpdateViewModel.
 */
package au.com.lordaro.torrinix.android.timesheet.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CalendarView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import au.com.lordaro.torrinix.android.timesheet.R as R_App
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.home.ManagerTimesheetEvent
import au.com.lordaro.torrinix.android.analytics.events.home.Timesheets
import au.com.lordaro.torrinix.android.app.view.SmallAppUpdateBannerView
import au.com.lordaro.torrinix.android.branding.applyBrandingToSpinnerBackground
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.branding.view.ToolbarObserver
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingColors.resolveBackgroundColor
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingColors.resolveTextColor
import au.com.lordaro.torrinix.android.misc.Placeholder
import au.com.lordaro.torrinix.android.appupdate2.AppUpdateViewModel
import au.com.lordaro.torrinix.android.dashboard.di.AppUpdateViewModelProvider
import au.com.lordaro.torrinix.android.navigation.Navigator
import au.com.lordaro.torrinix.android.model.DateRange
import au.com.lordaro.torrinix.android.presenter.contract.TopFragmentListener
import au.com.lordaro.torrinix.android.presenter.contract.setToolbarTitle
import au.com.lordaro.torrinix.android.timesheet.R
import au.com.lordaro.torrinix.android.timesheet.di.TimesheetComponent
import au.com.lordaro.torrinix.android.timesheet.di.TimesheetModule
import au.com.lordaro.torrinix.android.timesheet.presenter.TimesheetListPresenter
import au.com.lordaro.torrinix.android.timesheet.task.TimesheetSyncRxWorker
import au.com.lordaro.torrinix.android.timesheet.ui.TimesheetListView
import au.com.lordaro.torrinix.android.timesheet.ui.adapter.PeriodSpinnerAdapter
import au.com.lordaro.torrinix.android.timesheet.view.activity.SearchTimesheetManagerActivity
import au.com.lordaro.torrinix.android.timesheet.view.activity.hasAction
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.SessionPreferences
import au.com.lordaro.torrinix.android.util.livedata.observeIfNotConsumed
import au.com.lordaro.torrinix.android.util.ui.EmptyImageStateView
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BaseListFragment
import au.com.lordaro.torrinix.android.view.ColorFilterImageView
import au.com.lordaro.torrinix.android.view.bottomsheet.BottomSheet
import au.com.lordaro.torrinix.android.view.bottomsheet.BaseBottomSheetListener

import com.google.android.material.snackbar.Snackbar
import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.leave.model.LeaveRequestDto
import com.torrinix.service.timesheet.PublicHolidayDto
import com.torrinix.service.timesheet.Timesheet

import com.squareup.otto.Subscribe

import io.reactivex.Observable

import java.util.Date

import javax.inject.Inject

/**
 * Fragment that implements the list view, the period dialog callback, the branding view and the
 * top-fragment hook. Most overrides either forward to mTimesheetPresenter or apply one visual
 * change that the presenter asked for.
 */
@Keep
class TimesheetsListFragment : BaseListFragment(), TimesheetListView, SelectPeriodTimesheetDialogFragment.Callback,
    BrandingView, TopFragmentListener {

    /**
     * Owns the list and period state. It is attached in onResume and destroyed in onPause, and it
     * also serves as the adapter's item and bottom-reached listener while attached.
     */
    @Inject
    lateinit var mTimesheetPresenter: TimesheetListPresenter

    /**
     * Pushes branding to updateBranding while attached, from onResume until onPause.
     */
    @Inject
    lateinit var brandinPresenter: BrandingPresenter

    /**
     * Builds the intents that open, create or edit timesheets, and reads manager actions back out
     * of result intents.
     */
    @Inject
    lateinit var appNavigator: Navigator

    /**
     * Observed only when isManager is true; otherwise the banner stays hidden.
     */
    @Inject
    lateinit var appUpdateViewModel: AppUpdateViewModel

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Created once per fragment instance and set on each new recycler view in onViewCreated. Its
     * content is replaced through calculateDiff.
     */
    private val adapter = ItemAdapter()
    /**
     * One bottom sheet, reused every time the add options are shown.
     */
    private val slidingBottomDialogWrapper = BottomSheet()
    /**
     * These views are assigned in onCreateView or prepareTimeSeletor. Reading any of them before
     * the view is created throws UninitializedPropertyAccessException.
     */
    lateinit var txtDates: TextView
    lateinit var txtDraft: TextView
    lateinit var calendarView: CalendarView
    lateinit var imgNext: ColorFilterImageView
    lateinit var imgBack: ColorFilterImageView
    lateinit var parentSelector: View
    lateinit var nestedScrollView: NestedScrollView
    lateinit var layoutApprove: View
    lateinit var layoutDecline: View
    lateinit var txtDecline: TextView
    lateinit var spinnerDivider: View
    lateinit var txtApprove: TextView
    lateinit var acceptanceView: View

    /**
     * The selected position is the period length index stored in SessionPreferences and passed to
     * the presenter.
     */
    lateinit var periodLengthSpinner: Spinner

    /**
     * Read only by onCreateOptionsMenu. Each setter below changes its flag and then invalidates
     * the menu so the menu is rebuilt with the new value.
     */
    private var mShowAddButton: Boolean = false
    private var mShowMenuSync: Boolean = false
    private var searchActionMenuVisible: Boolean = false

    /**
     * Non-null only while an EmptyImageStateView sits inside frameLayout. It guards
     * showImageEmptyState from adding a second one and hideEmptyState from removing nothing.
     */
    private var mEmptyStateView: View? = null

    /**
     * Read from the fragment arguments in onCreate. It picks the DI module, the analytics event
     * and whether the update banner is used.
     */
    var isManager: Boolean = DEFAULT_IS_MANAGER
    /**
     * Flipped by taps on the date text; closeCalendarView resets it.
     */
    var showCalendar = false

    lateinit var layoutAppUpdate: SmallAppUpdateBannerView

    // Keeps the empty state at least as tall as the visible scroll area.
    private val scrollListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        val height = Math.max(
            nestedScrollView.height - resources.getDimensionPixelOffset(R_App.dimen.empty_state_offset),
            resources.getDimensionPixelOffset(R_App.dimen.empty_state_min_height)
        )
        // For example, with a scroll height of 1200, an offset of 200 and a minimum of 600, the
        // height is 1000. With a scroll height of 700 the result would be 500, so the minimum of
        // 600 wins.
        frameLayout.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give false, the same as the default.
        isManager = arguments?.getBoolean(EXTRA_IS_MANAGER, DEFAULT_IS_MANAGER) ?: false

        // Injection must finish before the presenter and analytics are used further down this
        // method.
        TimesheetComponent.builder()
            .appComponent((requireActivity().application as TorriNixApplication).appComponent)
            .module(TimesheetModule(isManager))
            .viewModelProvider(AppUpdateViewModelProvider(requireActivity()))
            .build()
            .inject(this)

        // Without this, onCreateOptionsMenu is never called and the add, sync and search items
        // never appear.
        setHasOptionsMenu(true)

        // Restore the presenter's saved state.
        mTimesheetPresenter.onRestoreInstanceState(savedInstanceState)

        // Records a screen view on every creation, using the manager or employee event.
        fragmentIsOnTop()
    }

    /**
     * Binds the views, wires the approve/decline buttons and builds the period selector. It also
     * drops any stale empty state reference.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = context
        val v = inflater.inflate(R.layout.fragment_timesheets_list, container, false)
        // Any empty view belonged to the previous layout.
        mEmptyStateView = null
        nestedScrollView = v.findViewById(R.id.nestedScrollView)
        txtDraft = v.findViewById(R.id.txt_drafts)
        acceptanceView = v.findViewById(R_App.id.acceptance_view)
        layoutApprove = v.findViewById(R_App.id.layout_approve)
        layoutDecline = v.findViewById(R_App.id.layout_decline)
        txtDecline = v.findViewById(R_App.id.txt_decline)
        txtApprove = v.findViewById(R_App.id.txt_approve)
        spinnerDivider = v.findViewById(R_App.id.divider)
        layoutAppUpdate = v.findViewById(R.id.layout_app_update)

        val arguments = arguments
        // The toolbar title is set only when the argument is present and true.
        if (arguments != null && arguments.containsKey(EXTRA_CAN_SHOW_TITLE) && arguments.getBoolean(EXTRA_CAN_SHOW_TITLE)) {
            (activity as AppCompatActivity).setToolbarTitle(R.string.timesheets)
        }

        // click handlers for manager timesheet approval buttons
        layoutApprove.setOnClickListener {
            mTimesheetPresenter.onApproveClicked()
        }
        layoutDecline.setOnClickListener {
            mTimesheetPresenter.onDeclineClicked()
        }
        // Setup initial time selector.
        prepareTimeSeletor(v, ctx)

        return v
    }

    /**
     * Binds the period controls and routes each of their inputs to the presenter. The calendar
     * starts closed.
     */
    private fun prepareTimeSeletor(v: View, ctx: Context?) {
        periodLengthSpinner = v.findViewById(R.id.timesheet_list_period)
        periodLengthSpinner.adapter = PeriodSpinnerAdapter(
            requireContext(),
            R.layout.timesheet_period_spinner_view,
            resources.getStringArray(R.array.timesheet_view_lengths)
        )
        // A Spinner also reports selections made from code, such as the setSelection calls in
        // onResume and updateTimesheetRangeDays, so the presenter receives those positions too.
        periodLengthSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                mTimesheetPresenter.onPeriodLengthSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        txtDates = v.findViewById(R.id.timesheet_list_dates)
        // Each tap toggles the calendar between shown and hidden.
        txtDates.setOnClickListener { _ ->
            showCalendar = !showCalendar
            setVisibleOr(calendarView, showCalendar)
        }

        imgNext = v.findViewById(R.id.timesheet_list_next)
        imgBack = v.findViewById(R.id.timesheet_list_previous)
        parentSelector = v.findViewById(R.id.parent_selector)
        calendarView = v.findViewById(R.id.calendar)
        // CalendarView reports a zero-based month (0 is January), and it is passed on to the
        // presenter unchanged.
        calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            mTimesheetPresenter.onDateSelected(year, month, dayOfMonth)
        }
        closeCalendarView()

        // These look up the same views already held in imgNext and imgBack.
        v.findViewById<View>(R.id.timesheet_list_next).setOnClickListener {
            mTimesheetPresenter.moveToNextPeriod()
        }
        v.findViewById<View>(R.id.timesheet_list_previous).setOnClickListener {
            mTimesheetPresenter.moveToPreviousPeriod()
        }
        v.findViewById<View>(R.id.txt_drafts).setOnClickListener {
            mTimesheetPresenter.onPendingDraftsClicked()
        }
    }

    /**
     * The ids passed in are ignored; this layout's own recycler, frame, empty view and swipe
     * layout ids are always bound instead.
     */
    override fun bindPullToRefreshViews(view: View, recyclerViewId: Int, frameId: Int, emptyViewId: Int, swipeRefreshId: Int) {
        super.bindPullToRefreshViews(view, R.id.recycler_view, R.id.frame, R_App.id.empty_view, R.id.swipe_refresh_layout)
    }

    override fun addItemDivider(recyclerView: RecyclerView) {
        // No dividers between the list items.
    }

    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    override fun closeActivity() {
        val activity = activity
        activity?.finish()
    }

    override fun closeCalendarView() {
        showCalendar = false
        setVisibleOr(calendarView, showCalendar)
    }

    override fun hideAcceptanceView() {
        setVisibleOr(acceptanceView, false)
    }

    /**
     * Removes the empty view and its layout listener, then collapses the frame to zero height so
     * it takes no space. Does nothing when no empty view is shown.
     */
    override fun hideEmptyState() {
        if (mEmptyStateView != null) {
            frameLayout.removeView(mEmptyStateView)
            nestedScrollView.removeOnLayoutChangeListener(scrollListener)
            mEmptyStateView = null
            frameLayout.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }
    }

    override fun hideErrorState() {
        errorView.visibility = View.GONE
    }

    override fun hidePendingDrafts() {
        setVisibleOr(txtDraft, false)
    }

    /**
     * Opens the manager timesheet search screen.
     */
    override fun launchTimesheetManagerSearch() {
        val intent = SearchTimesheetManagerActivity.createIntent(requireActivity())
        activityLauncher.startActivity(requireActivity(), intent)
    }

    /**
     * Only an OK result for the manager timesheet request is handled. A missing action or one
     * whose hasAction is false is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 102 is the request code used by openTimesheetRequest
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {

            val timesheetAction = appNavigator.getTimesheetActions(data)
            if (timesheetAction != null && timesheetAction.hasAction) {
                mTimesheetPresenter.onActionResult(timesheetAction)
            }
        }
    }

    /**
     * Each item uses its menu id as its group and order. Its visibility comes from the flags, so
     * the presenter changes the menu by changing a flag and invalidating.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(1, MENU_ACTION_ADD, 1, R_App.string.new_timesheet)
            .setIcon(R_App.drawable.ic_action_add)
            .setVisible(mShowAddButton)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.add(2, MENU_ACTION_SYNC, 2, R.string.retry_sync_now)
            .setIcon(R.drawable.ic_sync_white_32dp)
            .setVisible(mShowMenuSync)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        // search for manager timesheet
        menu.add(3, MENU_ACTION_SEARCH, 3, R_App.string.search)
            .setIcon(R_App.drawable.ic_search_white_32dp)
            .setVisible(searchActionMenuVisible)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    /**
     * Each of the three items goes to its presenter handler and is reported as consumed. Other
     * items fall through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            MENU_ACTION_ADD -> {
                mTimesheetPresenter.onAddClicked()
                true
            }
            MENU_ACTION_SYNC -> {
                mTimesheetPresenter.onSyncClicked()
                true
            }
            MENU_ACTION_SEARCH -> {
                mTimesheetPresenter.onSearchClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The bus is unregistered before the presenter is destroyed, so no bus event reaches
     * timesheetEntryPeriodEndUpdated after destroy.
     */
    override fun onPause() {
        // Dismiss the event bus.
        TorriNixApplication.bus.unregister(this)
        super.onPause()
        // Paired with attachView in onResume. The adapter and banner listeners are cleared next so
        // they no longer call into the detached presenter or view model.
        mTimesheetPresenter.destroy()
        brandinPresenter.destroy()
        adapter.setListener(null)
        adapter.setBottomReachedListener(null)
        layoutAppUpdate.clearUpdateListener()
    }

    /**
     * Pull-to-refresh reloads the timesheets through the presenter.
     */
    override fun onRefresh() {
        mTimesheetPresenter.refreshTimesheets()
    }

    /**
     * Attaches in a fixed order: bus, branding, saved period length, period recalculation, then
     * the presenter and the adapter listeners.
     */
    override fun onResume() {
        super.onResume()
        // Register the event bus.
        TorriNixApplication.bus.register(this)
        brandinPresenter.attachView(this)

        // The selection is set only when it differs, which avoids an extra selection callback when
        // the spinner already matches.
        val lengthSelected = SessionPreferences.getTimesheetDisplayLength()
        if (periodLengthSpinner.selectedItemPosition != lengthSelected) {
            periodLengthSpinner.setSelection(lengthSelected)
        }
        // Adjust the period start/end as needed.
        timesheetEntryPeriodEndUpdated(null)
        // Attached after the period update above, which calls onTimesheetEntryPeriodEndUpdated
        // before attachView.
        mTimesheetPresenter.attachView(this)

        adapter.setListener(mTimesheetPresenter)
        adapter.setBottomReachedListener(mTimesheetPresenter)
        // Any scroll away from the top closes the calendar. Reaching scrollY 0 leaves it as it is.
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY != 0) {
                closeCalendarView()
            }
        })
        // The banner's clicks go to the view model.
        layoutAppUpdate.setOnClickListener(appUpdateViewModel)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save the presenter's state.
        mTimesheetPresenter.onSaveInstanceState(outState)
    }

    /**
     * Sets the shared adapter on the new recycler view. In manager mode it also binds the update
     * banner to the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter
        // These observers are tied to viewLifecycleOwner, so they are removed with the view.
        // observeIfNotConsumed is used for one-shot messages shown as snackbars.
        if (isManager) {
            appUpdateViewModel.showBanner.observe(viewLifecycleOwner, Observer { showSmallBanner ->
                setVisibleOr(layoutAppUpdate, showSmallBanner)
            })
            appUpdateViewModel.state.observe(viewLifecycleOwner, Observer { state ->
                layoutAppUpdate.bind(state)
            })
            appUpdateViewModel.messages.observeIfNotConsumed(viewLifecycleOwner) { message ->
                Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
            }
        } else {
            // Employees never see the update banner.
            setVisibleOr(layoutAppUpdate, false)
        }
    }

    /**
     * The date and the optional timesheet go into the add timesheet intent.
     */
    override fun openCreateNewTimesheet(date: Date, timesheet: Timesheet?) {
        val intent = appNavigator.addTimesheetIntent(date, timesheet)
        activityLauncher.startActivity(requireActivity(), intent)
    }

    /**
     * Opens timesheet creation prefilled from a leave request, its public holidays and the period.
     */
    override fun openCreateTimesheetOffLeave(
        leave: LeaveRequestDto,
        publicHolidays: List<PublicHolidayDto>,
        period: DateRange
    ) {
        val intent = appNavigator.createTimesheetOffLeaveIntent(leave, publicHolidays, period)
        activityLauncher.startActivity(requireActivity(), intent)
    }

    /**
     * Opens an existing timesheet for editing.
     */
    override fun openTimesheet(id: Long) {
        val intent = appNavigator.editTimesheetIntent(id)
        activityLauncher.startActivity(requireActivity(), intent)
    }

    /**
     * Only this opener uses startActivityForResult with request code 102, so its result returns to
     * onActivityResult. The other openers go through activityLauncher.
     */
    override fun openTimesheetRequest(id: Long) {
        val intent = appNavigator.editManagerTimesheetIntent(id)
        startActivityForResult(intent, 102)
    }

    /**
     * Jumps the list back to its first item.
     */
    override fun scrollBackToTop() {
        recyclerView.scrollToPosition(0)
    }

    override fun setVisibilityAddButton(visibleAddButton: Boolean) {
        // The add button is shown as a menu item instead.
    }

    /**
     * Sets the sync item flag and rebuilds the menu.
     */
    override fun setVisibilityManualSyncButton(visibleSyncButton: Boolean) {
        mShowMenuSync = visibleSyncButton
        requireActivity().supportInvalidateOptionsMenu()
    }

    /**
     * Shows the approve/decline bar with the labels given by the presenter.
     */
    override fun showAcceptanceView(approveTxt: String, declineTxt: String) {
        setVisibleOr(acceptanceView, true)
        txtApprove.text = approveTxt
        txtDecline.text = declineTxt
    }

    /**
     * Sets the add item flag and rebuilds the menu.
     */
    override fun showCanCreateTimesheet(canCreateTimesheet: Boolean) {
        mShowAddButton = canCreateTimesheet
        requireActivity().supportInvalidateOptionsMenu()
    }

    /**
     * Only the positive button calls onDeclineConfirmed. The negative button has no listener and
     * just closes the dialog.
     */
    override fun showDeclineConfirmation(titleRes: Int, messageRes: Int, negative: Int, positive: Int) {
        Dialogs.createThemedBuilder(requireActivity(), R_App.style.AlertDialogTheme)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(positive) { _, _ -> mTimesheetPresenter.onDeclineConfirmed() }
            .setNegativeButton(negative, null)
            .show()
    }

    /**
     * The tag tells this draft picker apart from the invalid timesheet picker below.
     */
    override fun showDraftTimesheetDialog(timesheetList: List<Timesheet>) {
        val dialogFragment = SelectPeriodTimesheetDialogFragment.getInstance(
            timesheetList,
            R.string.timesheet_draft_select_period_title,
            R.string.timesheet_draft_select_period_message
        )
        (dialogFragment as DialogFragment).show(childFragmentManager, "tagPickDraftTimesheet")
    }

    /**
     * Shows a plain alert with the given title and message.
     */
    override fun showErrorDialog(title: String, message: String) {
        val errorDialog = Dialogs.showAlertDialog(title, message, requireContext())
        errorDialog.show()
    }

    /**
     * Shows the error view as it stands; the overload below sets its text as well.
     */
    override fun showErrorState() {
        errorView.visibility = View.VISIBLE
    }

    /**
     * Forwards a tap on the error banner to the presenter.
     */
    override fun onErrorBannerClicked() {
        mTimesheetPresenter.onErrorBannerTapped()
    }

    /**
     * Passes the chosen timesheet's id and date to the presenter.
     */
    override fun onInvalidTimesheet(id: Long, date: Date) {
        mTimesheetPresenter.onInvalidTimesheetSelected(id, date)
    }

    /**
     * Adds the manager empty image only when the fragment has a context and none is showing. The
     * layout listener then keeps its height in step with the scroll area.
     */
    override fun showImageEmptyState() {
        val ctx = context
        if (ctx != null && mEmptyStateView == null) {
            val emptyView = EmptyImageStateView(ctx)
            emptyView.setEmptyState(R.drawable.ic_manager_timesheet_empty_placeholder, R.string.empty_timesheet_manager_message)
            emptyView.setEmptyStateBackgroundColor(R_App.color.primary_background)
            mEmptyStateView = emptyView
            nestedScrollView.addOnLayoutChangeListener(scrollListener)
            frameLayout.addView(mEmptyStateView)
        }
    }

    /**
     * Reuses the period picker with the sync error title and message.
     */
    override fun showInvalidTimesheetDialog(timesheetList: List<Timesheet>) {
        val dialogFragment = SelectPeriodTimesheetDialogFragment.getInstance(
            timesheetList,
            R.string.timesheet_sync_error_select_period_title,
            R.string.timesheet_sync_error_select_period_message
        )
        (dialogFragment as DialogFragment).show(childFragmentManager, "tagPickInvalidTimesheet")
    }

    /**
     * Each chosen option first dismisses the sheet and then passes the option id to the presenter.
     */
    override fun showOptionsAdd(options: List<Item>, titleRes: Int) {
        val activity = requireActivity()
        val title = requireActivity().getString(titleRes)
        slidingBottomDialogWrapper.show(activity, title, options)
        slidingBottomDialogWrapper.setItemListener(object : BaseBottomSheetListener() {
            override fun onClickBottomSheetItem(id: Long) {
                slidingBottomDialogWrapper.dismiss()
                mTimesheetPresenter.onAddOptionSelected(id)
            }
        })
    }

    /**
     * Sets the drafts text and makes it visible; tapping it calls onPendingDraftsClicked.
     */
    override fun showPendingDrafts(textDisplay: String) {
        txtDraft.text = textDisplay
        setVisibleOr(txtDraft, true)
    }

    /**
     * Sets the search item flag and rebuilds the menu.
     */
    override fun showSearchInMenu(show: Boolean) {
        searchActionMenuVisible = show
        requireActivity().supportInvalidateOptionsMenu()
    }

    /**
     * Snackbars are anchored to the recycler view.
     */
    override fun showSnackbar(message: String) {
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Shows a long toast from a string resource.
     */
    override fun showToastMessage(resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
    }

    /**
     * Skipped when the fragment has no context.
     */
    override fun showWarningDialog(resId: Int) {
        val context = context
        if (context != null) {
            val errorDialog = Dialogs.showAlertDialogFromResources(messageRes = resId, context = context)
            errorDialog.show()
        }
    }

    /**
     * Otto calls this for each Placeholder posted while the fragment is registered, from onResume
     * until onPause. onResume also calls it directly with null, and the argument is never read.
     */
    @Subscribe
    fun timesheetEntryPeriodEndUpdated(unused: Placeholder?) {
        mTimesheetPresenter.onTimesheetEntryPeriodEndUpdated()
    }

    /**
     * Enqueues a one-time sync under a unique name. REPLACE cancels any pending or running work
     * with that name in favour of this request. Nothing happens when the fragment has no activity.
     */
    override fun triggerSyncTimesheetService() {
        activity?.let { activity ->
            val workManager = WorkManager.getInstance(activity)
            workManager.enqueueUniqueWork(
                TimesheetSyncRxWorker.getWorkerName(),
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(TimesheetSyncRxWorker::class.java)
                    .setInputData(TimesheetSyncRxWorker.buildInputData(true))
                    .build()
            )
        }
    }

    /**
     * The text colour goes to the dates, arrows, selected spinner text and divider, and the
     * background colour to the selector bar. Both spinner-style backgrounds are tinted with the
     * same pair of colours.
     */
    override fun updateBranding(branding: BrandingDto) {
        val textColor = resolveTextColor(branding, requireActivity())
        txtDates.setTextColor(textColor)
        imgNext.setFilterColor(textColor)
        imgBack.setFilterColor(textColor)
        val bgColor = resolveBackgroundColor(branding, requireActivity())
        parentSelector.setBackgroundColor(bgColor)
        (periodLengthSpinner.getSelectedView().findViewById(R.id.txt_spinner) as TextView).setTextColor(textColor)
        // The divider uses the text colour at 20% opacity.
        spinnerDivider.setBackgroundColor(textColor)
        spinnerDivider.alpha = 0.2f
        val theme = txtDates.background
        applyBrandingToSpinnerBackground(theme, bgColor, textColor)
        val theme2 = periodLengthSpinner.background
        applyBrandingToSpinnerBackground(theme2, bgColor, textColor)
    }

    /**
     * Requires the host activity to implement ToolbarObserver; any other host throws
     * ClassCastException.
     */
    override fun watchUiChanges(): Observable<Boolean> {
        return (activity as ToolbarObserver).layoutWatcher.layoutEvents
    }

    /**
     * The adapter diffs against its current items instead of replacing them outright.
     */
    override fun updateContent(list: List<Item>) {
        adapter.calculateDiff(list)
    }

    /**
     * Returns true only when the shown text changes, and only then moves the calendar to
     * startDate. For example, the same string again returns false and leaves the calendar
     * untouched.
     */
    override fun updateDates(dates: String, startDate: Date, endDate: Date): Boolean {
        return if (!txtDates.text.toString().equals(dates)) {
            txtDates.text = dates
            calendarView.date = startDate.time
            true
        } else {
            false
        }
    }

    /**
     * The value is used directly as the spinner position.
     */
    override fun updateTimesheetRangeDays(rangeDays: Int) {
        periodLengthSpinner.setSelection(rangeDays)
    }

    /**
     * Sets the error text before showing the view.
     */
    override fun showErrorState(message: String) {
        errorView.text = message
        errorView.visibility = View.VISIBLE
    }

    /**
     * Tracks ManagerTimesheetEvent in manager mode and Timesheets otherwise.
     */
    override fun fragmentIsOnTop() {
        analytics.trackScreen(requireActivity(), if (isManager) ManagerTimesheetEvent else Timesheets)
    }

    /**
     * Requires an attached activity.
     */
    override fun getStringResource(res: Int): String {
        return requireActivity().resources.getString(res)
    }

    /**
     * Argument keys, the default mode and the menu item ids.
     */
    companion object {

        private const val EXTRA_IS_MANAGER = "isMAnager"
        private const val EXTRA_CAN_SHOW_TITLE = "showTitle"
        private const val DEFAULT_IS_MANAGER = false

        /**
         * Used as the item id, group and order in onCreateOptionsMenu, and matched again in
         * onOptionsItemSelected.
         */
        private const val MENU_ACTION_ADD = 1

        private const val MENU_ACTION_SYNC = 2

        private const val MENU_ACTION_SEARCH = 3
    }
}
