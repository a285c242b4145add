/*
 * Runs the clock-out screen as a thin view over the injected ClockOutPresenter, which decides when
 * to launch a clock-out or a break action. Dependencies are built from the current shift extra,
 * and the presenter's state is saved and restored through the activity Bundle. The presenter and
 * bus are attached in onResume and released in onPause, the adapter listener lives from onStart to
 * onStop, and pull-to-refresh stays off.
 */
package au.com.lordaro.torrinix.android.clock.view.activity

import android.os.Bundle
import android.view.MenuItem
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.shift.model.ClockActionData
import au.com.lordaro.torrinix.android.shiftaction.di.ClockOutComponent
import au.com.lordaro.torrinix.android.shiftaction.di.ClockOutModule
import au.com.lordaro.torrinix.android.shiftclock.presenter.ClockOutPresenter
import au.com.lordaro.torrinix.android.shiftclock.view.ClockOutView
import au.com.lordaro.torrinix.android.analytics.events.clock.ClockOutScreen
import au.com.lordaro.torrinix.android.util.DurationFormatter
import com.torrinix.service.shift.CurrentShiftDto
import com.squareup.otto.Subscribe
import app.datetime.DatePattern
import app.datetime.prettyPrint
import app.date.convertToUtc
import app.date.toCalendar
import javax.inject.Inject

/**
 * Implements the clock-out view contract only, with no refresh listener, so this screen has no
 * onRefresh path.
 */
class ClockOutShiftActivity : ClockBaseActivity(), ClockOutView {

	@Inject
	lateinit var mPresenter: ClockOutPresenter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_shift_clock)
		// mPresenter is used right after super.onCreate, so injection must be finished by then.
		// savedInstanceState is null on a first launch and is passed on as is.
		mPresenter.onRestoreInstanceState(savedInstanceState)

		analytics.trackScreen(this, ClockOutScreen)
	}

	override fun injectDependencies() {
		// A missing extra makes this non-null cast throw, so callers must always supply the
		// current shift.
		val currentShiftDto = intent.getSerializableExtra(EXTRA_CURRENT_SHIFT) as CurrentShiftDto

		ClockOutComponent.builder()
				.appComponent((application as TorriNixApplication).appComponent)
				.clockOutModule(ClockOutModule(currentShiftDto))
				.build()
				.inject(this)
	}

	override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)

		supportActionBar?.apply {
			setTitle(R.string.shift_clock_out_title)
		}
	}

	override fun onResume() {
		super.onResume()
		TorriNixApplication.bus.register(this)
		mPresenter.attachView(this)
	}

	override fun updateList(list: List<Item>): List<Int> = adapter.calculateDiff(list)

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// The presenter writes into the same Bundle after super has saved its own state, and reads
		// it back in onCreate.
		mPresenter.onSaveInstanceState(outState)
	}

	override fun onStart() {
		super.onStart()
		adapter.listener = mPresenter
		// Refresh is disabled and no listener is set, so pulling the list does nothing here.
		recycler_refresher.isEnabled = false
	}

	override fun onStop() {
		super.onStop()
		adapter.listener = null
	}

	override fun onPause() {
		TorriNixApplication.bus.unregister(this)
		// Destroyed on every pause and attached again in onResume, matching the clock-in screen.
		mPresenter.destroy()
		super.onPause()
	}

	override fun onImageObtained(imageAbsolutePath: String) {
		mPresenter.onImageObtained(imageAbsolutePath)
	}

	override fun startClockOutAction(actionTitle: String?, endTime: String?, note: String?, shouldSelfApprove: Boolean, averageDuration: Long) {
		// A null endTime skips the conversion and sends a null recordedTimeUtc.
		val formattedEndTime = endTime?.toCalendar()?.convertToUtc()?.prettyPrint(DatePattern.UTC_DATE_TIME)

		// Clock-out sends mode 2 with the captured image path. Admin-initiated is always false
		// here.
		startActionActivity(ClockActionTransparentActivity.newIntent(this, ClockActionData(
				mode = 2,
				pathImage = imagePath,
				addImageToProfilePicture = false,
				latitude = latitude,
				longitude = longitude,
				isLocationMock = locationMock,
				IsAdminInitiated = false,
				note = note,
				shiftId = shiftId,
				utcOffset = DurationFormatter.formatUtcOffset(),
				recordedTimeUtc = formattedEndTime
		)))
	}

	override fun onActionRequested() {
		mPresenter.onActionRequested()
	}

	override fun startBreakAction(actionTitle: String?, note: String?, breakTime: String?, shouldSelfApprove: Boolean, averageDuration: Long) {
		// The break action sends mode 5 and passes no image path, unlike clock-out.
		val breakStartTime = breakTime?.toCalendar()?.convertToUtc()?.prettyPrint(DatePattern.UTC_DATE_TIME)

		startActionActivity(ClockActionTransparentActivity.newIntent(this, ClockActionData(
				mode = 5,
				addImageToProfilePicture = false,
				latitude = latitude,
				longitude = longitude,
				isLocationMock = locationMock,
				IsAdminInitiated = false,
				note = note,
				shiftId = shiftId,
				utcOffset = DurationFormatter.formatUtcOffset(),
				recordedTimeUtc = breakStartTime
		)))
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// Up finishes the activity directly instead of asking the presenter, unlike the
			// clock-in screen.
			android.R.id.home -> finish()
		}
		return super.onOptionsItemSelected(item)
	}

	@Subscribe
	fun userLoggedOut(event: LoggedOutEvent?) {
		onUserLoggedOut(event)
	}

	private companion object {
		/**
		 * Must match the key under which the launching intent stores the current shift.
		 */
		const val EXTRA_CURRENT_SHIFT = "extra_current_shift"
	}
}
