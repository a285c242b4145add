/*
 * Runs the clock-in screen as a thin view: user input goes to the injected ClockInPresenter, and
 * the activity carries out the screens and launches the presenter asks for. Dependencies are built
 * from the current shift passed as a Serializable extra. The presenter and event bus are hooked up
 * in onResume and released in onPause, while the adapter listener and pull-to-refresh are wired in
 * onStart and cleared in onStop. Picker screens are launched with distinct request codes and their
 * results return through onActivityResult to the presenter. startClockAction packs the collected
 * data into a ClockActionData for the action screen.
 */
package au.com.lordaro.torrinix.android.clock.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.launchWithResult
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.shift.model.ClockActionData
import au.com.lordaro.torrinix.android.shiftaction.di.ClockInComponent
import au.com.lordaro.torrinix.android.shiftaction.di.ClockInModule
import au.com.lordaro.torrinix.android.model.ClockInData
import au.com.lordaro.torrinix.android.shiftclock.presenter.ClockInPresenter
import au.com.lordaro.torrinix.android.shiftclock.view.ClockInView
import au.com.lordaro.torrinix.android.analytics.events.clock.ClockInScreen
import au.com.lordaro.torrinix.android.analytics.events.common.Locations
import au.com.lordaro.torrinix.android.timesheets.Classifications
import au.com.lordaro.torrinix.android.timesheets.ShiftConditions as ShiftConditionEvents
import au.com.lordaro.torrinix.android.timesheets.WorkTypes
import au.com.lordaro.torrinix.android.util.DurationFormatter
import com.torrinix.service.shift.CurrentShiftDto
import com.torrinix.service.shift.ShiftConditionDto
import com.torrinix.service.timesheet.ClassificationDto
import com.squareup.otto.Subscribe
import com.torrinix.service.timesheet.LocationDto
import com.torrinix.service.timesheet.WorkTypeDto
import app.datetime.DatePattern
import app.datetime.prettyPrint
import app.date.convertToUtc
import app.date.toCalendar
import javax.inject.Inject

/**
 * Implements both the presenter's view contract and the swipe-to-refresh callback, so a pull on
 * the list reaches the presenter through onRefresh.
 */
class ClockInShiftActivity : ClockBaseActivity(), ClockInView, SwipeRefreshLayout.OnRefreshListener {

	@Inject
	lateinit var mPresenter: ClockInPresenter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_shift_clock)

		analytics.trackScreen(this, ClockInScreen)
	}

	override fun injectDependencies() {
		// The extra has to be present: a missing extra makes this non-null cast throw before any
		// injection happens.
		val currentShiftDto = intent.getSerializableExtra(EXTRA_CURRENT_SHIFT) as CurrentShiftDto

		ClockInComponent.builder()
				.appComponent((application as TorriNixApplication).appComponent)
				.clockInModule(ClockInModule(currentShiftDto))
				.build()
				.inject(this)
	}

	override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)

		supportActionBar?.apply {
			setTitle(R.string.shift_clock_in_title)
		}
	}

	override fun onResume() {
		super.onResume()
		// Registration here is paired with unregistration in onPause, so logout events are only
		// delivered while the screen is in the foreground.
		TorriNixApplication.bus.register(this)
		mPresenter.attachView(this)
	}

	/**
	 * Hands the new item list to the adapter and returns what calculateDiff reports, leaving list
	 * diffing out of the presenter.
	 */
	override fun updateList(list: List<Item>): List<Int> = adapter.calculateDiff(list)

	override fun setNotesVisible(isVisible: Boolean) {
		findViewById<View>(R.id.layout_notes).visibility = if (isVisible) View.VISIBLE else View.GONE
	}

	override fun onStart() {
		super.onStart()
		adapter.listener = mPresenter
		// Refresh is enabled on every start because the clock-out screen turns it off on the same
		// layout.
		recycler_refresher.isEnabled = true
		recycler_refresher.setOnRefreshListener(this)
	}

	override fun onStop() {
		super.onStop()
		adapter.listener = null
		// Cleared on stop so a stopped activity no longer receives refresh or item callbacks.
		recycler_refresher.setOnRefreshListener(null)
	}

	override fun onPause() {
		TorriNixApplication.bus.unregister(this)
		// Called on every pause, and attachView is called again on the next resume, so the two
		// always come in pairs.
		mPresenter.destroy()
		super.onPause()
	}

	override fun onBackPressed() {
		// Back is not passed to super, so the activity only closes if the presenter decides to
		// close it.
		mPresenter.onBackPressed()
	}

	override fun onRefresh() {
		mPresenter.onRefresh()
	}

	override fun onImageObtained(imageAbsolutePath: String) {
		mPresenter.onImageObtained(imageAbsolutePath)
	}

	override fun startClockAction(actionTitle: String?, clockInData: ClockInData?, shouldSelfApprove: Boolean, averageDuration: Long) {
		// Every step is null-safe, so a missing clockInData or start time leaves recordedTimeUtc
		// null instead of failing.
		val startTime = clockInData?.startTime
				?.toCalendar()
				?.convertToUtc()
				?.prettyPrint(DatePattern.UTC_DATE_TIME)

		// This screen sends mode 1, while the clock-out screen sends 2 and its break action sends
		// 5. Image path, coordinates, mock flag and shiftId are inherited fields, and
		// IsAdminInitiated falls back to false when there is no clock-in data.
		startActionActivity(ClockActionTransparentActivity.newIntent(this, ClockActionData(
				mode = 1,
				pathImage = imagePath,
				locationId = clockInData?.locationId,
				workTypeId = clockInData?.workTypeId,
				classificationId = clockInData?.classificationId,
				addImageToProfilePicture = false,
				latitude = latitude,
				longitude = longitude,
				isLocationMock = locationMock,
				IsAdminInitiated = clockInData?.IsAdminInitiated ?: false,
				note = clockInData?.note,
				shiftId = shiftId,
				utcOffset = DurationFormatter.formatUtcOffset(),
				shiftConditionIds = clockInData?.shiftConditionIds,
				recordedTimeUtc = startTime
		)))
	}

	override fun onActionRequested() {
		mPresenter.onActionRequested()
	}

	override fun showLocationPicker(selectedId: Long, locationList: List<LocationDto>) {
		analytics.trackScreen(this, Locations)

		val items = ArrayList<SelectItem>(locationList.size)
		// A "not specified" row with id -1 always comes first and is selected when selectedId is 0
		// or negative. For example, selectedId 7 leaves that row unselected and marks the location
		// with id 7.
		items.add(SelectItem(id = -1, name = getString(R.string.not_specified), selected = selectedId <= 0))
		items.addAll(locationList.map { SelectItem(id = it.id, name = it.name, selected = it.id == selectedId) })

		val intent = SelectItemActivity.IntentFactory.createIntentWithDate(
				context = this,
				items = items,
				titleRes = R.string.select_location,
				titleResEmptyState = R.string.empty_state_location_title,
				messageResEmptyState = R.string.empty_state_location_message)

		launchWithResult(intent, this, RC_SELECT_ITEM_LOCATION)
	}

	override fun showWorkTypePicker(selectedId: Long, list: List<WorkTypeDto>) {
		analytics.trackScreen(this, WorkTypes)

		val items = ArrayList<SelectItem>(list.size)
		// Same layout as the location picker: a leading id -1 row, then one row per work type,
		// each marked by matching its id.
		items.add(SelectItem(id = -1, name = getString(R.string.not_specified), selected = selectedId <= 0))
		items.addAll(list.map { SelectItem(id = it.id, name = it.name, selected = it.id == selectedId) })

		val intent = SelectItemActivity.IntentFactory.createIntentWithDate(
				context = this,
				items = items,
				titleRes = R.string.select_work_type,
				titleResEmptyState = R.string.empty_state_work_type_title,
				messageResEmptyState = R.string.empty_state_work_type_message)

		launchWithResult(intent, this, RC_SELECT_ITEM_WORK_TYPE)
	}

	override fun showClassificationPicker(selectedId: Long, list: List<ClassificationDto>) {
		analytics.trackScreen(this, Classifications)

		val items = ArrayList<SelectItem>(list.size)
		// Same layout again for classifications, so the -1 row marks "none chosen" in the result.
		items.add(SelectItem(id = -1, name = getString(R.string.not_specified), selected = selectedId <= 0))
		items.addAll(list.map { SelectItem(id = it.id, name = it.name, selected = it.id == selectedId) })

		val intent = SelectItemActivity.IntentFactory.createIntentWithDate(
				context = this,
				items = items,
				titleRes = R.string.select_classification,
				titleResEmptyState = R.string.empty_state_classification_title,
				messageResEmptyState = R.string.empty_state_classification_message)

		launchWithResult(intent, this, RC_SELECT_ITEM_CLASSIFICATION)
	}

	/**
	 * Unlike the single pickers, there is no "not specified" row, and several rows can be
	 * selected. A row is marked when its id appears in selectedShiftConditionIdList.
	 */
	override fun showShiftConditionPicker(selectedShiftConditionIdList: List<Long>, list: List<ShiftConditionDto>) {
		clockAnalytics.trackScreen(this, ShiftConditionEvents)

		val items = ArrayList<SelectItem>(list.size)
		items.addAll(
				list.map {
					SelectItem(
							id = it.id,
							name = it.name,
							selected = selectedShiftConditionIdList.contains(it.id))
				}
		)

		val intent = SelectItemActivity.IntentFactory.createIntent(
				context = this,
				items = items,
				titleRes = R.string.shift_conditions_title,
				titleResEmptyState = R.string.empty_state_shift_conditions_title,
				messageResEmptyState = R.string.empty_state_shift_conditions_message)

		launchWithResult(intent, this, RC_SELECT_ITEM_SHIFT_CONDITION)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Cancelled pickers and results without data are ignored, so the presenter's current
		// selection stays as it was.
		if ((resultCode == Activity.RESULT_OK) && (data != null)) {
			when (requestCode) {
				RC_SELECT_ITEM_LOCATION -> {
					// The single-choice pickers return one SelectItem under "item", and the -1 row
					// comes back like any other choice.
					val selectItem = data.getParcelableExtra("item") as SelectItem
					val locationId = selectItem.id
					val locationName = selectItem.name

					mPresenter.onLocationSelected(locationId, locationName)
				}

				RC_SELECT_ITEM_WORK_TYPE -> {
					// Only the id is forwarded for work types, unlike location and classification,
					// which also pass the name.
					val workTypeId = (data.getParcelableExtra("item") as SelectItem).id

					mPresenter.onWorkTypeSelected(workTypeId)
				}

				RC_SELECT_ITEM_CLASSIFICATION -> {
					val selectItem = data.getParcelableExtra("item") as SelectItem
					val classificationId = selectItem.id
					val classificationName = selectItem.name

					mPresenter.onClassificationSelected(classificationId, classificationName)
				}

				RC_SELECT_ITEM_SHIFT_CONDITION -> {
					// The shift-condition picker returns a list under the same "item" key, so the
					// whole selection is replaced by the returned ids.
					val items = data.getParcelableArrayListExtra<SelectItem>("item")
					val ids = items.map { it.id }
					mPresenter.onShiftConditionsSelected(ids)
				}
			}
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// The Up button goes through onBackPressed and so reaches the presenter like the
			// system back key.
			android.R.id.home -> onBackPressed()
		}
		return super.onOptionsItemSelected(item)
	}

	/**
	 * Otto only calls this while the activity is registered, between onResume and onPause.
	 */
	@Subscribe
	fun userLoggedOut(event: LoggedOutEvent?) {
		onUserLoggedOut(event)
	}

	private companion object {
		/**
		 * This key must match the one used when the launching intent stores the current shift.
		 */
		const val EXTRA_CURRENT_SHIFT = "extra_current_shift"
		/**
		 * The request codes must stay distinct so onActivityResult can tell which picker returned.
		 */
		const val RC_SELECT_ITEM_LOCATION = 13
		const val RC_SELECT_ITEM_WORK_TYPE = 12
		const val RC_SELECT_ITEM_CLASSIFICATION = 14
		const val RC_SELECT_ITEM_SHIFT_CONDITION = 15
	}
}
