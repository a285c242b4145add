/*
 * Hosts the shift clocking screen. A list on it is updated from the presenter, and clock in or
 * clock out starts by handing a ClockActionData to ClockActionTransparentActivity.
 * injectDependencies reads the current shift from the intent, builds the component that supplies
 * the presenter, and tracks an analytics screen chosen by break state. The presenter is the
 * adapter's listener between onStart and onStop. It is attached to the view, and the bus
 * subscription is held, between onResume and onPause. Image path, location and the mock-location
 * flag are read from the base class at the moment an action is built.
 */
package au.com.lordaro.torrinix.android.clock.view.activity

import android.os.Bundle
import android.view.MenuItem
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.util.DurationFormatter
import au.com.lordaro.torrinix.android.analytics.events.clock.BreakInProgressState
import au.com.lordaro.torrinix.android.analytics.events.clock.NoBreakState
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.shift.model.ClockActionData
import au.com.lordaro.torrinix.android.clocking.presenter.ClockBreakShiftPresenter
import au.com.lordaro.torrinix.android.clocking.view.ClockBreakShiftView
import au.com.lordaro.torrinix.android.shiftclock.di.ShiftComponentBuilder
import au.com.lordaro.torrinix.android.shiftclock.di.ShiftComponentModule
import au.com.lordaro.torrinix.android.model.ClockInData
import app.datetime.DatePattern
import app.datetime.prettyPrint as formatCalendar
import app.date.toCalendar
import app.date.convertToUtc
import com.torrinix.service.shift.CurrentShiftDto
import com.squareup.otto.Subscribe
import javax.inject.Inject

class ClockBreakShiftActivity : ClockBaseActivity(), ClockBreakShiftView {

    @Inject
    lateinit var mPresenter: ClockBreakShiftPresenter

    override fun onDismissRequested() = mPresenter.onDismiss()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shift_clock)
    }

    override fun setTitle(titleId: Int) {
        supportActionBar?.setTitle(titleId)
    }

    override fun onImageObtained(imageAbsolutePath: String) = mPresenter.processImage(imageAbsolutePath)

    /**
     * The adapter compares newItems with its current list, and the int list from calculateDiff is
     * returned to the caller unchanged.
     */
    override fun updateContent(newItems: List<Item>): List<Int> = getAdapter().calculateDiff(newItems)

    override fun startClockInAction(
        shiftId: String?,
        clockInData: ClockInData?,
        isOffline: Boolean,
        primaryType: Boolean,
        timeMillis: Long
    ) {
        // shiftId arrives as a string: "42" becomes 42L, while null or a non-numeric value such as
        // "abc" falls back to getShiftId(). IsAdminInitiated is false and note is null when
        // clockInData is null. utcOffset is formatted at the time of the call.
        val data = ClockActionData(
            // the flag selects action type 3, otherwise 4
            if (primaryType) 3 else 4,
            imagePath,
            addImageToProfilePicture = false,
            IsAdminInitiated = clockInData?.IsAdminInitiated ?: false,
            latitude = getLatitude(),
            longitude = getLongitude(),
            isLocationMock = locationMock,
            note = clockInData?.note,
            shiftId = shiftId?.toLongOrNull() ?: getShiftId(),
            utcOffset = DurationFormatter.formatUtcOffset()
        )
        launchClockAction(ClockActionTransparentActivity.newIntent(this, data))
    }

    override fun startClockOutAction(
        shiftId: String?,
        clockInData: ClockInData?,
        breakEnd: String?,
        isOffline: Boolean,
        timeMillis: Long
    ) {
        // recordedTimeUtc is breakEnd parsed to a calendar, converted to UTC and formatted with
        // the UTC date-time pattern. If any step yields null, it stays null. The remaining fields
        // follow the same rules as clock in.
        val data = ClockActionData(
            5,
            imagePath,
            recordedTimeUtc = breakEnd?.toCalendar()?.convertToUtc()?.formatCalendar(DatePattern.UTC_DATE_TIME),
            addImageToProfilePicture = false,
            IsAdminInitiated = clockInData?.IsAdminInitiated ?: false,
            latitude = getLatitude(),
            longitude = getLongitude(),
            isLocationMock = locationMock,
            note = clockInData?.note,
            shiftId = shiftId?.toLongOrNull() ?: getShiftId(),
            utcOffset = DurationFormatter.formatUtcOffset()
        )
        launchClockAction(ClockActionTransparentActivity.newIntent(this, data))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the screen but still falls through to super, and super's return value is
        // what this method returns.
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        TorriNixApplication.bus().register(this)
        mPresenter.attachView(this)
    }

    override fun onPause() {
        TorriNixApplication.bus().unregister(this)
        mPresenter.destroy()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // This runs before onResume attaches the presenter. The adapter therefore reports to the
        // presenter from the start, and the action button starts disabled on every start.
        getAdapter().setListener(mPresenter)
        getActionButton().isEnabled = false
    }

    override fun onStop() {
        super.onStop()
        getAdapter().setListener(null)
    }

    override fun injectDependencies() {
        // The hard cast throws if the extra is missing or is not a CurrentShiftDto, so this screen
        // must be launched with that extra.
        val currentShiftDto = intent.getSerializableExtra("extra_current_shift") as CurrentShiftDto

        ShiftComponentBuilder.builder()
            .appComponent((application as TorriNixApplication).appComponent)
            .shiftComponentModule(ShiftComponentModule(currentShiftDto))
            .build()
            .inject(this)

        // track the screen by whether a break is currently running
        val breakState = if (currentShiftDto.breakStartTimeUtc.isNullOrBlank()) {
            // A null, empty or whitespace-only breakStartTimeUtc counts as no break running.
            NoBreakState
        } else {
            BreakInProgressState
        }
        analytics.trackScreen(this, breakState)
    }

    @Subscribe
    fun userLoggedOut(event: LoggedOutEvent?) {
        handleUserLoggedOut(event)
    }
}
