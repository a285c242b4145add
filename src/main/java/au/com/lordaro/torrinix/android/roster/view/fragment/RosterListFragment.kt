/*
 * Shows a manager's roster for a selectable period and acts as the view that RosterPresenter and
 * BrandingPresenter drive. onCreate builds a Dagger component that injects the presenters,
 * analytics and the app-update view model. onResume attaches the presenters and wires adapter
 * callbacks that forward each tap to RosterPresenter; onPause calls destroy on the presenters and
 * clears those listeners. The presenter calls back into this fragment to update the date header,
 * diff the list, toggle menu items, show empty or error states and start other screens. The date
 * header, the arrows and the calendar turn user input into presenter period calls, while LiveData
 * observed against the view lifecycle drives the app-update banner.
 */
package au.com.lordaro.torrinix.android.roster.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.app.view.SmallAppUpdateBannerView
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.roster.ManagerRoster
import au.com.lordaro.torrinix.android.branding.applyBrandingToSpinnerBackground
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.branding.view.ToolbarObserver
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingColors.resolveBackgroundColor
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingColors.resolveTextColor
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.livedata.observeIfNotConsumed
import au.com.lordaro.torrinix.android.leave.view.activity.LeaveActivity
import au.com.lordaro.torrinix.android.managerroster.di.ComponentFactory
import au.com.lordaro.torrinix.android.managerroster.di.RosterModule
import au.com.lordaro.torrinix.android.managerroster.listener.RosterItemListener
import au.com.lordaro.torrinix.android.managerroster.presenter.RosterPresenter
import au.com.lordaro.torrinix.android.navigation.Navigator
import au.com.lordaro.torrinix.android.presenter.contract.TopFragmentListener
import au.com.lordaro.torrinix.android.presenter.contract.setToolbarTitle
import au.com.lordaro.torrinix.android.roster.R
import au.com.lordaro.torrinix.android.roster.view.activity.SearchRosterManagerActivity
import au.com.lordaro.torrinix.android.timesheet.contract.RosterView
import au.com.lordaro.torrinix.android.appupdate2.AppUpdateViewModel
import au.com.lordaro.torrinix.android.dashboard.di.AppUpdateViewModelProvider
import au.com.lordaro.torrinix.android.util.ui.EmptyImageStateView
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BaseListFragment
import au.com.lordaro.torrinix.android.view.ColorFilterImageView
import au.com.lordaro.torrinix.android.view.bottomsheet.BottomSheet
import au.com.lordaro.torrinix.android.view.bottomsheet.BaseBottomSheetListener

import com.google.android.material.snackbar.Snackbar
import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.employee.EmployeeDto

import io.reactivex.Observable

import java.util.Date

import javax.inject.Inject

/**
 * Keep stops code shrinkers from removing or renaming the class.
 */
@Keep
class RosterListFragment : BaseListFragment(), RosterView, BrandingView, TopFragmentListener {

    companion object {
        /**
         * Each constant is used as the group id, item id and order in onCreateOptionsMenu, so Add
         * sorts before Search. onOptionsItemSelected matches itemId against these same values.
         */
        private const val MENU_ACTION_ADD = 2
        private const val MENU_ACTION_SEARCH = 3
    }

    /**
     * Tapping the date text flips this flag, and closeCalendarView resets it to false.
     */
    var showCalendar = false
    /**
     * Read only when the menu is rebuilt; showAddInMenu sets it and invalidates the menu so
     * onCreateOptionsMenu picks up the new value.
     */
    private var addActionMenuVisible = false
    private var searchActionMenuVisible = false
    private val adapter = ItemAdapter()
    /**
     * Non-null only while an empty-state view added by showImageEmptyState is present;
     * hideEmptyState uses it to decide whether there is anything to remove.
     */
    private var mEmptyStateView: View? = null

    // Keeps the empty state at least as tall as the visible area of the scroll view
    private val scrollListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Example: with a 1200 px scroll view and an empty_state_min_height of 400 px, the
            // frame gets 800 px. If the scroll view is so short that the difference falls below
            // button_height, button_height is used as the floor.
            val max = maxOf(nestedScrollView.height - resources.getDimensionPixelOffset(R.dimen.empty_state_min_height), resources.getDimensionPixelOffset(R.dimen.button_height))
            // The layout params are replaced on every layout pass of the scroll view, and the
            // width always fills the parent.
            frameLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, max)
        }
    }
    /**
     * Assigned in prepareTimeSeletor, so the view must be created before updateDate or
     * closeCalendarView runs.
     */
    private lateinit var calendarView: CalendarView

    /**
     * Injected fields are filled by inject in onCreate and must not be read before that call.
     */
    @Inject
    lateinit var appNavigator: Navigator

    @Inject
    lateinit var rosterPresenter: RosterPresenter

    @Inject
    lateinit var appUpdateViewModel: AppUpdateViewModel

    @Inject
    lateinit var brandinPresenter: BrandingPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * These views are bound in onCreateView through prepareTimeSeletor; reading them before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var txtDates: TextView
    lateinit var imgNext: ColorFilterImageView
    lateinit var imgBack: ColorFilterImageView
    lateinit var parentSelector: View
    lateinit var nestedScrollView: NestedScrollView
    lateinit var layoutAppUpdate: SmallAppUpdateBannerView


    /**
     * Binds the header views and routes the arrows and calendar to the presenter. It ends by
     * hiding the calendar, so every newly created view starts collapsed whatever showCalendar held
     * before.
     */
    private fun prepareTimeSeletor(view: View) {
        txtDates = view.findViewById(R.id.roster_list_dates)
        txtDates.setOnClickListener {
            // The flag is flipped first and then applied, so repeated taps alternate between
            // showing and hiding the calendar.
            showCalendar = !showCalendar
            calendarView.setVisibleOr(showCalendar)
        }

        imgNext = view.findViewById(R.id.roster_list_next)
        imgBack = view.findViewById(R.id.roster_list_previous)
        parentSelector = view.findViewById(R.id.parent_selector)
        nestedScrollView = view.findViewById(R.id.nestedScrollView)

        view.findViewById<View>(R.id.roster_list_next).setOnClickListener {
            rosterPresenter.nextPeriod()
        }

        view.findViewById<View>(R.id.roster_list_previous).setOnClickListener {
            rosterPresenter.previousPeriod()
        }

        calendarView = view.findViewById(R.id.calendar_roster)
        // The year, month and day are passed on exactly as CalendarView reports them, and
        // CalendarView counts months from zero.
        calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            rosterPresenter.onDateSelected(year, month, dayOfMonth)
        }

        closeCalendarView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is built from the application-wide component and must inject before
        // onRestoreInstanceState or fragmentIsOnTop touches the presenter or analytics.
        ComponentFactory.builder()
            .appComponent((requireActivity().application as TorriNixApplication).appComponent)
            .module(RosterModule())
            .viewModelProvider(AppUpdateViewModelProvider(requireActivity()))
            .build()
            .inject(this)
        // Without this flag the framework never calls onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        // The bundle is null on first creation.
        rosterPresenter.onRestoreInstanceState(savedInstanceState)
        // The screen is tracked once on creation, and again each time the host reports that this
        // fragment is on top.
        fragmentIsOnTop()
    }

    override fun fragmentIsOnTop() {
        analytics.trackScreen(requireActivity(), ManagerRoster)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Both items are always added, but their visibility comes from the flags, so they stay
        // hidden until the presenter enables them.
        menu.add(MENU_ACTION_ADD, MENU_ACTION_ADD, MENU_ACTION_ADD, R.string.action_add).
            setIcon(R.drawable.ic_add_24dp).setVisible(addActionMenuVisible).
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.add(MENU_ACTION_SEARCH, MENU_ACTION_SEARCH, MENU_ACTION_SEARCH, R.string.action_search).
            setIcon(R.drawable.ic_action_search).setVisible(searchActionMenuVisible).
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_roster_list, container, false)
        // The cast requires the host to be an AppCompatActivity.
        setToolbarTitle(activity as AppCompatActivity, R.string.roster)
        prepareTimeSeletor(view)
        layoutAppUpdate = view.findViewById(R.id.layout_app_update)
        return view
    }

    override fun bindPullToRefreshViews(view: View, arg1: Int, arg2: Int, arg3: Int, arg4: Int) {
        // The incoming ids are ignored, and this layout's own ids are handed to the base class.
        super.bindPullToRefreshViews(view, R.id.recycler_view, R.id.frame, R.id.empty_view, R.id.swipe_refresh_layout)
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause limits event delivery to the resumed
        // state.
        TorriNixApplication.eventBus().register(this)
        rosterPresenter.attachView(this)
        brandinPresenter.attachView(this)
        // A fresh listener is set on every resume and cleared on pause. Most callbacks forward ids
        // rather than positions; only onToggled and onClick pass the position.
        adapter.setListener(object : RosterItemListener {
            override fun onClickUnavailabilityRequest(position: Int, unavailabilityId: Long) {
                rosterPresenter.onUnavailabilityClicked(unavailabilityId)
            }

            override fun onClickLeaveRequest(position: Int, leaveId: Long) {
                rosterPresenter.onLeaveRequestClicked(leaveId)
            }

            override fun onToggled(item: Item, toggled: Boolean, position: Int) {
                rosterPresenter.onItemToggled(position, toggled)
            }

            override fun onShiftClicked(position: Int, id: Long) {
                rosterPresenter.onShiftClicked(id)
            }

            override fun onClick(item: Item, position: Int) {
                rosterPresenter.onClick(item, position)
            }
        })

        // Any non-zero scroll collapses the calendar, and scrolling back to 0 does not reopen it.
        nestedScrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY != 0) {
                closeCalendarView()
            }
        }

        // The presenter itself is notified when the adapter reports that the bottom was reached.
        adapter.setBottomReachedListener(rosterPresenter)
        // Banner clicks go to the app-update view model.
        layoutAppUpdate.setOnClickListener(appUpdateViewModel)
    }

    override fun onRefresh() {
        rosterPresenter.refresh()
    }

    override fun onPause() {
        // Unregistering happens before super.onPause, mirroring the registration order in
        // onResume.
        TorriNixApplication.eventBus().unregister(this)
        super.onPause()
        rosterPresenter.destroy()
        brandinPresenter.destroy()
        adapter.setListener(null)
        adapter.setBottomReachedListener(null)
        // This undoes the banner listener set in onResume.
        layoutAppUpdate.clearUpdateListener()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The when yields true for handled ids and null otherwise, and a null falls through the
        // elvis operator to the superclass.
        return when (item.itemId) {
            MENU_ACTION_ADD -> {
                rosterPresenter.onAddClicked()
                true
            }
            MENU_ACTION_SEARCH -> {
                rosterPresenter.onSearchClicked()
                true
            }
            else -> {
                null
            }
        } ?: super.onOptionsItemSelected(item)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The framework state is saved first, then the presenter adds its own entries to the same
        // bundle.
        rosterPresenter.onSaveInstanceState(outState)
    }

    override fun createUnavailability(employeeList: List<EmployeeDto>, date: Date) {
        val intent = appNavigator.addManagerUnavailabilityIntent(employeeList, date)
        // activityLauncher comes from the base class.
        activityLauncher.startActivity(requireActivity(), intent)
    }

    override fun showErrorState() {
        errorView.visibility = View.VISIBLE
    }

    /**
     * This overload replaces the error text before making the view visible.
     */
    override fun showErrorState(message: String) {
        errorView.text = message
        errorView.visibility = View.VISIBLE
    }

    override fun showImageEmptyState() {
        // Requires an attached context and skips the work when the current empty view is already a
        // child of frameLayout, so repeated calls add no duplicates. If the old view was detached
        // elsewhere, a new one is built.
        if (context != null && mEmptyStateView?.parent !== frameLayout) {
            mEmptyStateView = EmptyImageStateView(requireContext()).apply {
                setEmptyState(R.drawable.ic_manager_roster_empty_placeholder,
                        R.string.empty_roster_manager_message)
                setEmptyStateBackgroundColor(R.color.background_color_neutral)
            }
            // From here on the listener resizes frameLayout whenever the scroll view lays out.
            nestedScrollView.addOnLayoutChangeListener(scrollListener)
            frameLayout.addView(mEmptyStateView)
        }
    }

    override fun hideErrorState() {
        errorView.visibility = View.GONE
    }

    override fun hideEmptyState() {
        // This does nothing when no empty view exists. Otherwise it resets the frame height to 0
        // so the frame takes no space once the view is gone.
        mEmptyStateView?.let {
            frameLayout.removeView(mEmptyStateView)
            nestedScrollView.removeOnLayoutChangeListener(scrollListener)
            mEmptyStateView = null
            frameLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
        }
    }

    /**
     * The override is left empty, so no dividers are added to the list.
     */
    override fun addItemDivider(recyclerView: RecyclerView) {}

    override fun showErrorDialog(title: String, message: String) {
        Dialogs.createThemedBuilder(requireActivity(), R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("ok") { _, _ -> }
                .show()
    }

    /**
     * scrollToPosition jumps without animation.
     */
    override fun scrollBackToTop() {
        recyclerView.scrollToPosition(0)
    }

    override fun launchRosterManagerSearch() {
        val intent = SearchRosterManagerActivity.createIntent(requireActivity())
        activityLauncher.startActivity(requireActivity(), intent)
    }

    override fun openUnavailability(unavailabilityId: Long) {
        val intent = appNavigator.editManagerUnavailabilityIntent(unavailabilityId)
        activityLauncher.startActivity(requireActivity(), intent)
    }

    override fun closeActivity() {
        activity?.finish()
    }

    /**
     * Returns whether the header changed. Example: if the presenter sends the same formatted
     * string twice, the second call touches neither the text nor the calendar and returns false.
     */
    override fun updateDate(dateFormatted: String, date: Date): Boolean {
        return if (txtDates.text.toString() != dateFormatted) {
            txtDates.text = dateFormatted
            // CalendarView.date takes epoch milliseconds, which Date.time provides.
            calendarView.date = date.time
            true
        } else {
            false
        }
    }

    override fun closeCalendarView() {
        showCalendar = false
        calendarView.setVisibleOr(false)
    }

    override fun openLeaveRequest(leaveId: Long) {
        val intent = LeaveActivity.Edit.createIntent(requireContext(),
            leaveId, canApproveLeaves = true, isManager = true)
        activityLauncher.startActivity(requireActivity(), intent)
    }

    override fun openShift(shiftId: Long) {
        appNavigator.openShiftActivity(requireActivity(), shiftId)
    }

    override fun showAddInMenu(visible: Boolean) {
        addActionMenuVisible = visible
        // Invalidating the menu makes onCreateOptionsMenu run again and read the updated flag.
        requireActivity().supportInvalidateOptionsMenu()
    }

    override fun showSearchInMenu(visible: Boolean) {
        searchActionMenuVisible = visible
        requireActivity().supportInvalidateOptionsMenu()
    }

    /**
     * The text colour tints the date text and both arrows; the background colour fills the
     * selector container and the spinner-style background of the date text.
     */
    override fun updateBranding(branding: BrandingDto) {
        val activity = requireActivity()
        val textColor = resolveTextColor(branding, activity)
        txtDates.setTextColor(textColor)
        imgNext.setFilterColor(textColor)
        imgBack.setFilterColor(textColor)

        val backgroundColor = resolveBackgroundColor(branding, activity)
        parentSelector.setBackgroundColor(backgroundColor)
        applyBrandingToSpinnerBackground(txtDates.background, backgroundColor, textColor)
    }

    override fun watchUiChanges(): Observable<Boolean> {
        // The cast requires the host activity to implement ToolbarObserver, and otherwise throws
        // ClassCastException.
        return (activity as ToolbarObserver).layoutWatcher.layoutEvents
    }

    override fun updateList(list: List<Item>): List<Int> {
        // The new list is handed to the single adapter, and the ints that its calculateDiff
        // returns are passed back to the presenter.
        return adapter.calculateDiff(list)
    }

    /**
     * Shows a long toast built from a string resource.
     */
    fun showToastMessage(@StringRes message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun showSnackbar(message: String) {
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showOptionsAdd(options: List<Item>) {
        val bottomSheet = BottomSheet()
        // The listener is attached after show. A tap dismisses the sheet first, then passes the
        // chosen option id to the presenter.
        bottomSheet.show(requireActivity(), requireActivity().getString(R.string.roster_sliding_sheet_title), options)
        bottomSheet.setItemListener(object : BaseBottomSheetListener() {
            override fun onClickBottomSheetItem(id: Long) {
                bottomSheet.dismiss()
                rosterPresenter.onAddOptionSelected(id)
            }
        })
    }

    override fun getStringResource(resId: Int): String {
        // The string is resolved through the activity, so the fragment must be attached.
        return requireActivity().resources.getString(resId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same adapter instance receives the diffs from updateList, so those changes appear in
        // this list.
        recyclerView.adapter = adapter
        // The observers are bound to viewLifecycleOwner, so they stop with the view and are
        // registered again, not stacked, when the view is recreated.
        appUpdateViewModel.showBanner
            .observe(this.viewLifecycleOwner, Observer { visible ->
                layoutAppUpdate.setVisibleOr(visible)
            })
        appUpdateViewModel.state
            .observe(viewLifecycleOwner, Observer { state -> layoutAppUpdate.bind(state) })

        // Each message delivered here appears as a short snackbar anchored on the list.
        appUpdateViewModel.messages
            .observeIfNotConsumed(viewLifecycleOwner) { message ->
                Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
            }
    }
}
