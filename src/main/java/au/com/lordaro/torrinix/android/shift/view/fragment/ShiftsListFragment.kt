/*
 * Shows roster shifts for a date range and forwards user actions to an injected
 * ShiftListPresenter: tab switches, next/previous, calendar picks, shift taps, approve/decline,
 * refresh and bus events. The presenter answers through the ShiftListView methods below, which set
 * the date label, list, tabs, acceptance bar, empty and error states, and open other screens.
 * Injection happens in onCreate, view lookup in onCreateView and adapter wiring in onViewCreated.
 * Each onResume attaches both presenters, registers on the bus and adds a scroll listener; each
 * onPause undoes these and calls destroy on both presenters.
 */
package au.com.lordaro.torrinix.android.shift.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemAdapter
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.data.shifts.RosterShiftsQuery
import au.com.lordaro.torrinix.android.branding.applyBrandingToSpinnerBackground
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingColors
import au.com.lordaro.torrinix.android.ui.toolbar.BrandingView
import au.com.lordaro.torrinix.android.branding.view.ToolbarObserver
import au.com.lordaro.torrinix.android.misc.Placeholder as PeriodEndUpdatedEvent
import au.com.lordaro.torrinix.android.util.Dialogs
import au.com.lordaro.torrinix.android.util.Fonts
import au.com.lordaro.torrinix.android.shift.view.activity.AcceptDeclineShiftsActivity
import au.com.lordaro.torrinix.android.shifts.di.ShiftComponent
import au.com.lordaro.torrinix.android.shifts.di.ShiftModule
import au.com.lordaro.torrinix.android.model.ShiftListPresenter
import au.com.lordaro.torrinix.android.shifts.view.ShiftClickListener
import au.com.lordaro.torrinix.android.shifts.view.ShiftListView
import au.com.lordaro.torrinix.android.util.ui.ImageTextEmptyStateView
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BaseListFragment
import au.com.lordaro.torrinix.android.view.ColorFilterImageView
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.torrinix.service.branding.BrandingDto
import com.torrinix.service.shift.ShiftDto
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import java.util.Date
import javax.inject.Inject

class ShiftsListFragment : BaseListFragment(), ShiftListView, BrandingView {

  @Inject
  lateinit var mShiftListPresenter: ShiftListPresenter
  @Inject
  lateinit var brandinPresenter: BrandingPresenter
  @Inject
  lateinit var analytics: AnalyticsTracker
  /**
   * Tracks whether the calendar is showing. Tapping the date label flips it and closeCalendarView
   * resets it to false; each change is pushed to the calendar's visibility through setVisibleOr.
   */
  var showCalendar: Boolean = false
  /**
   * Created on first showEmptyState. hideEmptyState removes it and sets it back to null, so the
   * next showEmptyState builds a new one.
   */
  private var emptyStateView: ImageTextEmptyStateView? = null

  /**
   * Created with the fragment rather than the view, so one adapter and its items outlive view
   * recreation.
   */
  private val adapter = ItemAdapter()

  /**
   * These lateinit views are assigned in onCreateView; a view callback that runs before that
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var shiftAcceptView: View
  private lateinit var shiftDeclineView: View
  private lateinit var txtDates: TextView
  private lateinit var txtApprove: TextView
  private lateinit var txtDecline: TextView
  private lateinit var tabLayout: TabLayout
  private lateinit var tab1: TabLayout.Tab
  private lateinit var tab2: TabLayout.Tab
  private lateinit var imgNext: ColorFilterImageView
  private lateinit var imgBack: ColorFilterImageView
  private lateinit var calendarView: CalendarView
  private lateinit var parentSelector: View
  private lateinit var acceptanceView: View

  /**
   * Left empty so the list gets no item dividers.
   */
  override fun addItemDivider(recyclerView: RecyclerView) {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Needs the activity's application to be a TorriNixApplication, otherwise the cast throws. It
    // must run before the next line, which reads the injected analytics.
    ShiftComponent.builder()
        .appComponent((requireActivity().application as TorriNixApplication).appComponent)
        .shiftModule(ShiftModule())
        .build()
        .inject(this)
    analytics.trackScreen(requireActivity(), RosterShiftsQuery)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // recyclerView comes from the base class and exists only after super.onViewCreated.
    recyclerView.adapter = adapter
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // attachToRoot is false because the fragment framework adds the returned view to its container
    // itself.
    val v = inflater.inflate(R.layout.shift_tab, container, false)
    (activity as AppCompatActivity).supportActionBar?.setTitle(Fonts.getSemiboldTextFromResource(R.string.shifts_title))
    txtDates = v.findViewById(R.id.timesheet_list_dates)
    // Each tap flips the flag and applies it, so a first tap shows the calendar and a second hides
    // it.
    txtDates.setOnClickListener {
      showCalendar = !showCalendar
      setVisibleOr(calendarView, showCalendar)
    }
    imgNext = v.findViewById(R.id.timesheet_list_next)
    imgBack = v.findViewById(R.id.timesheet_list_previous)
    parentSelector = v.findViewById(R.id.parent_selector)

    acceptanceView = v.findViewById(R.id.acceptance_view)
    shiftAcceptView = v.findViewById(R.id.layout_approve)
    shiftAcceptView.setOnClickListener {
      mShiftListPresenter.onApproveClicked()
    }
    txtApprove = v.findViewById(R.id.txt_approve)

    shiftDeclineView = v.findViewById(R.id.layout_decline)
    shiftDeclineView.setOnClickListener {
      mShiftListPresenter.onDeclineClicked()
    }
    txtDecline = v.findViewById(R.id.txt_decline)

    tabLayout = v.findViewById(R.id.tablayout)
    // The tabs stay hidden until the presenter calls setVisibilityAssignedBar(true).
    setVisibilityAssignedBar(false)

    // The order matters: position 0 must be All and position 1 Assigned, matching the tab listener
    // and setTabSelected.
    tab1 = tabLayout.newTab().setText("All")
    tab2 = tabLayout.newTab().setText("Assigned")
    tabLayout.addTab(tab1)
    tabLayout.addTab(tab2)

    // The listener is added after both tabs. TabLayout's automatic selection of the first added
    // tab therefore does not reach the presenter.
    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        // This reads the layout's selected position rather than the tab argument; positions other
        // than 0 and 1 are ignored.
        when (tabLayout.selectedTabPosition) {
          0 -> mShiftListPresenter.onAllTabSelected()
          1 -> mShiftListPresenter.onAssignedTabSelected()
        }
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {}

      override fun onTabReselected(tab: TabLayout.Tab) {}
    })

    // One listener serves both arrows and tells them apart by view id.
    val dateSwitchListener = View.OnClickListener { view ->
      if (view.id == R.id.timesheet_list_next) {
        mShiftListPresenter.onNextClicked()
      } else if (view.id == R.id.timesheet_list_previous) {
        mShiftListPresenter.onPreviousClicked()
      }
    }

    v.findViewById<View>(R.id.timesheet_list_next).setOnClickListener(dateSwitchListener)
    v.findViewById<View>(R.id.timesheet_list_previous).setOnClickListener(dateSwitchListener)

    calendarView = v.findViewById(R.id.calendar)
    // CalendarView reports month zero-based (January is 0), and the value goes to the presenter
    // unchanged.
    calendarView.setOnDateChangeListener(object : CalendarView.OnDateChangeListener {
      override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        mShiftListPresenter.onDateSelected(year, month, dayOfMonth)
      }
    })
    // The calendar always starts hidden on a new view and showCalendar is reset, whatever it held
    // before.
    closeCalendarView()

    adapter.setListener(object : ShiftClickListener {
      override fun onShiftClicked(position: Int, shift: ShiftDto) {
        mShiftListPresenter.onShiftClicked(position, shift)
      }
    })

    return v
  }

  override fun onDestroy() {
    super.onDestroy()
    // Clears the click listener so the adapter, which outlives the view, no longer refers to this
    // fragment's presenter.
    adapter.setListener(null)
  }

  override fun onPause() {
    // Unregistering first means bus events posted after pause are no longer delivered here.
    TorriNixApplication.bus.unregister(this)
    super.onPause()
    // Paired with attachView in onResume, so each resume/pause cycle attaches and then destroys
    // both presenters.
    mShiftListPresenter.destroy()
    brandinPresenter.destroy()
    // Removed here and added in onResume, so repeated resumes never stack duplicate scroll
    // listeners.
    recyclerView.removeOnScrollListener(calendarOnScrollListener)
  }

  override fun onResume() {
    super.onResume()

    TorriNixApplication.bus.register(this)
    mShiftListPresenter.attachView(this)
    brandinPresenter.attachView(this)
    recyclerView.addOnScrollListener(calendarOnScrollListener)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The presenter writes its own state into the same bundle after the base class.
    mShiftListPresenter.onSaveInstanceState(outState)
  }

  override fun onRefresh() {
    mShiftListPresenter.onRefresh()
  }

  /**
   * Bus listener for period end changes; lets the presenter react to them.
   */
  @Subscribe
  fun timesheetEntryPeriodEndUpdated(event: PeriodEndUpdatedEvent) {
    // The event's contents are not used; the presenter is only told that a change happened.
    mShiftListPresenter.onPeriodEndUpdated()
  }

  /**
   * The cast needs the host activity to be a BaseActivity.
   */
  override fun openShiftDetail(shift: ShiftDto) {
    (activity as BaseActivity).showFragment(ShiftDetailFragment.getInstance(shift), true)
  }

  override fun showErrorState(message: String) {
    errorView.setText(message)
    errorView.visibility = View.VISIBLE
  }

  override fun hideErrorState() {
    errorView.visibility = View.GONE
  }

  override fun setDateRange(date: String, startDate: Date, endDate: Date) {
    txtDates.text = date
    // The calendar takes epoch milliseconds, so it is moved to the range's start date.
    calendarView.date = startDate.time
  }

  override fun showWarningDialog(resMessage: Int) {
    // context is null once the fragment is detached, and then no dialog is shown.
    val context = context
    if (context != null) {
      val dialog = Dialogs.showAlertDialogFromResources(messageRes = resMessage, context = context)
      dialog.show()
    }
  }

  /**
   * Example: (3, 0) shows the bar and the approve button with text "3" and hides decline. A count
   * of 0 hides its button without resetting its text.
   */
  override fun setShiftAcceptanceBarVisibility(numToApprove: Int, numToDecline: Int) {
    val shouldDisplaySwapAcceptanceBar = (numToApprove != 0) || (numToDecline != 0)
    val shouldShowApproveButton = numToApprove != 0
    val shouldShowDeclineButton = numToDecline != 0
    acceptanceView.visibility = kotlin.run { if (shouldDisplaySwapAcceptanceBar) View.VISIBLE else View.GONE }
    shiftAcceptView.visibility = kotlin.run { if (shouldShowApproveButton) View.VISIBLE else View.GONE }
    shiftDeclineView.visibility = kotlin.run { if (shouldShowDeclineButton) View.VISIBLE else View.GONE }

    if (numToApprove != 0) txtApprove.setText(numToApprove.toString())
    if (numToDecline != 0) txtDecline.setText(numToDecline.toString())
  }

  override fun showEmptyState(textStringId: Int, imageResId: Int) {
    val context = context
    if (context != null) {
      if (emptyStateView == null) {
        emptyStateView = ImageTextEmptyStateView(context)
        // Inserted at index 0 so it sits beneath the frameLayout's other children. Later calls
        // reuse the same view and only change its text and image.
        frameLayout.addView(emptyStateView, 0)
      }

      emptyStateView?.setTextAndImage(textStringId, imageResId)
    }
  }

  override fun hideEmptyState() {
    if (emptyStateView != null) {
      frameLayout.removeView(emptyStateView)
      emptyStateView = null
    }
  }

  override fun updateList(list: List<Item>): List<Int> {
    // Returns whatever list of ints the adapter's calculateDiff produces for the new items.
    return adapter.calculateDiff(list)
  }

  override fun showErrorState() {
    // Makes the error view visible but keeps its current text.
    errorView.visibility = View.VISIBLE
  }

  override fun setVisibilityAssignedBar(visible: Boolean) {
    tabLayout.visibility = kotlin.run { if (visible) View.VISIBLE else View.GONE }
  }

  /**
   * Selecting a different tab fires onTabSelected, so the presenter gets the matching tab callback
   * again. Reselecting the current tab hits the empty onTabReselected.
   */
  override fun setTabSelected(position: Int) {
    when (position) {
      0 -> tab1.select()
      1 -> tab2.select()
    }
  }

  override fun closeCalendarView() {
    showCalendar = false
    setVisibleOr(calendarView, showCalendar)
  }

  override fun showSnackbar(message: String) {
    // Anchored to the recycler view so the snackbar appears over the list.
    Snackbar.make(recyclerView, message, Snackbar.LENGTH_SHORT).show()
  }

  /**
   * Does nothing while detached. It differs from openApproveShiftScreen only in using the decline
   * intent instead of the accept intent.
   */
  override fun openDeclineShiftScreen(shiftIds: LongArray, shiftSwapIds: LongArray, shiftBiddableIds: LongArray) {
    activity?.let {
      activityLauncher.startActivity(it,
          AcceptDeclineShiftsActivity.createDeclineIntent(it, shiftIds, shiftSwapIds, shiftBiddableIds, true)
      )
    }
  }

  override fun openApproveShiftScreen(shiftIds: LongArray, shiftSwapIds: LongArray, shiftBiddableIds: LongArray) {
    activity?.let {
      activityLauncher.startActivity(it,
          AcceptDeclineShiftsActivity.createAcceptIntent(it, shiftIds, shiftSwapIds, shiftBiddableIds, true)
      )
    }
  }

  /**
   * Needs the host activity to implement ToolbarObserver, otherwise the cast throws.
   */
  override fun watchUiChanges(): Observable<Boolean> = (activity as ToolbarObserver).layoutWatcher.layoutEvents
  override fun updateBranding(branding: BrandingDto) {
    val textColor = BrandingColors.resolveTextColor(branding, requireActivity())
    txtDates.setTextColor(textColor)
    imgNext.setFilterColor(textColor)
    imgBack.setFilterColor(textColor)

    val backgroundColor = BrandingColors.resolveBackgroundColor(branding, requireActivity())
    parentSelector.setBackgroundColor(backgroundColor)

    // Unselected tabs use the text colour at alpha 51 of 255 (about 20%), and the selected tab
    // uses it fully opaque. For white text, unselected becomes argb(51, 255, 255, 255).
    tabLayout.setTabTextColors(Color.argb(51, Color.red(textColor), Color.green(textColor), Color.blue(textColor)), textColor)
    applyBrandingToSpinnerBackground(txtDates.background, backgroundColor, textColor)
  }

  /**
   * Changes only the label and leaves the calendar's date as it is, unlike setDateRange.
   */
  fun updateDates(dates: String) {
    txtDates.text = dates
  }

  /**
   * Uses requireActivity, so it throws if called while detached.
   */
  fun getStringResource(message: Int): String = requireActivity().resources.getString(message)

  /**
   * Closes the calendar as soon as the user starts dragging the list. Settling and idle scroll
   * states leave it unchanged.
   */
  private val calendarOnScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      super.onScrollStateChanged(recyclerView, newState)
      if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
        closeCalendarView()
      }
    }
  }
}
