package au.com.lordaro.torrinix.android.clock.view.activity

import android.os.Bundle
import android.view.MenuItem
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.misc.Stub
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.shift.model.ClockActionData
import au.com.lordaro.torrinix.android.shiftaction.di.ClockOutComponent
import au.com.lordaro.torrinix.android.shiftaction.di.ClockOutModule
import au.com.lordaro.torrinix.android.shiftclock.presenter.ClockOutPresenter
import au.com.lordaro.torrinix.android.shiftclock.view.ClockOutView
import au.com.lordaro.torrinix.android.analytics.events.clock.ClockOutScreen
import au.com.lordaro.torrinix.android.util.DurationFormatter
import com.torrinix.service.shift.CurrentShiftDto
import app.datetime.c
import app.datetime.e
import app.date.i
import app.date.l
import javax.inject.Inject

class ClockOutShiftActivity : ClockBaseActivity(), ClockOutView {

	@Inject
	lateinit var mPresenter: ClockOutPresenter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_shift_clock)
		// This reads mPresenter, so injection must already have run, because reading a lateinit
		// before that throws. It receives the state written in onSaveInstanceState.
		mPresenter.onRestoreInstanceState(savedInstanceState)

		analytics.track(this, ClockOutScreen)
	}

	override fun injectDependencies() {
		// The cast throws if the intent has no CurrentShiftDto under EXTRA_CURRENT_SHIFT.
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
		TorriNixApplication.bus.j(this)
		mPresenter.attachView(this)
	}

	override fun updateList(list: List<Item>): List<Int> = adapter.calculateDiff(list)

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		mPresenter.onSaveInstanceState(outState)
	}

	override fun onStart() {
		super.onStart()
		adapter.listener = mPresenter
		// Pull-to-refresh stays off here, so no refresh listener is ever set or cleared.
		recycler_refresher.isEnabled = false
	}

	override fun onStop() {
		super.onStop()
		adapter.listener = null
	}

	override fun onPause() {
		// This pairs with the registration and attachView in onResume.
		TorriNixApplication.bus.l(this)
		mPresenter.destroy()
		super.onPause()
	}

	override fun onImageObtained(imageAbsolutePath: String) {
		mPresenter.onImageObtained(imageAbsolutePath)
	}

	override fun startClockOutAction(actionTitle: String?, endTime: String?, note: String?, shouldSelfApprove: Boolean, averageDuration: Long) {
		// Null when endTime is null. It is sent below as startTime, the field that carries the
		// action's time.
		val formattedEndTime = endTime?.l()?.i()?.e(c.q)

		startActionActivity(ClockActionTransparentActivity.newIntent(this, ClockActionData(
				actionId = 2,
				actionTitle = actionTitle,
				shouldSelfApprove = shouldSelfApprove,
				latitude = latitude,
				longitude = longitude,
				hasActionLocation = hasActionLocation,
				isAdminActionRequired = false,
				note = note,
				averageDuration = averageDuration,
				formattedDuration = DurationFormatter.format(),
				startTime = formattedEndTime
		)))
	}

	override fun onActionRequested() {
		mPresenter.onActionRequested()
	}

	override fun startBreakAction(actionTitle: String?, note: String?, breakTime: String?, shouldSelfApprove: Boolean, averageDuration: Long) {
		// Same conversion for the break time. actionId 5 is used for breaks and 2 for clock-out.
		val breakStartTime = breakTime?.l()?.i()?.e(c.q)

		startActionActivity(ClockActionTransparentActivity.newIntent(this, ClockActionData(
				actionId = 5,
				actionTitle = actionTitle,
				shouldSelfApprove = shouldSelfApprove,
				latitude = latitude,
				longitude = longitude,
				hasActionLocation = hasActionLocation,
				isAdminActionRequired = false,
				note = note,
				averageDuration = averageDuration,
				formattedDuration = DurationFormatter.format(),
				startTime = breakStartTime
		)))
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// Unlike clock-in, home finishes directly without asking the presenter.
			android.R.id.home -> finish()
		}
		return super.onOptionsItemSelected(item)
	}

	@f.c.a.h
	fun userLoggedOut(stub: Stub?) {
		onUserLoggedOut(stub)
	}

	private companion object {
		const val EXTRA_CURRENT_SHIFT = "extra_current_shift"
	}
}
