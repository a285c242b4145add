/*
 * Starts a break on the current shift. The shift passed in the launch intent configures the
 * injected presenter, and the presenter's break requests are turned into ClockActionParams and
 * handed to ClockActionTransparentActivity. The presenter is attached and the activity is
 * registered on the event bus only between onResume and onPause. List item clicks reach the
 * presenter only between onStart and onStop. Logout events from the bus go to the base class
 * handler.
 */
package au.com.lordaro.torrinix.android.shift.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.api.event.LoggedOutEvent
import au.com.lordaro.torrinix.android.date.DateFormatter
import au.com.lordaro.torrinix.android.shift.di.BreakShiftComponent
import au.com.lordaro.torrinix.android.shift.di.BreakShiftModule
import au.com.lordaro.torrinix.android.shift.presenter.BreakShiftPresenter
import au.com.lordaro.torrinix.android.shift.presenter.ShiftDetails
import au.com.lordaro.torrinix.android.shift.view.BreakShiftView
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.util.DurationFormatter
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem
import au.com.lordaro.torrinix.android.view.recycleview.ListItemSmoother
import butterknife.ButterKnife
import com.squareup.otto.Subscribe
import com.torrinix.service.shift.CurrentShiftDto
import java.text.DateFormat
import javax.inject.Inject

class ClockeBreakShiftActivity : BaseClockShiftActivity(), BreakShiftView {

  /**
   * Set by the component built in onCreate. Because it is lateinit, reading it before that
   * injection throws.
   */
  @field:Inject
  internal lateinit var mPresenter: BreakShiftPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_shift_clock)
    ButterKnife.bind(this)
    // The extra must be present, since casting to a non-null CurrentShiftDto throws when the
    // activity was not launched through createIntent. Injection has to happen here, before onStart
    // uses mPresenter.
    val currentShift = intent.getSerializableExtra(EXTRA_CURRENT_SHIFT) as CurrentShiftDto
    BreakShiftComponent.builder()
            .appComponent((application as TorriNixApplication).appComponent())
            .breakShiftModule(BreakShiftModule(currentShift)).build().inject(this)
  }

  override fun onStart() {
    super.onStart()
    // The presenter handles list item clicks. The listener is removed in onStop, so the adapter
    // holds it only while the screen is started.
    itemAdapter.setOnItemClick(mPresenter)
    swipeRefreshLayout.isEnabled = false
  }

  override fun onResume() {
    super.onResume()
    // Both steps are undone in onPause, in reverse order. This limits bus events and presenter
    // callbacks to the time the screen is in the foreground.
    TorriNixApplication.bus().register(this)
    mPresenter.attachView(this)
  }

  /**
   * Otto delivers this only while the activity is registered, which is between onResume and
   * onPause.
   */
  @Subscribe
  fun userLoggedOut(event: LoggedOutEvent) {
    super.handleUserLoggedOut(event)
  }

  override fun onPause() {
    TorriNixApplication.bus().unregister(this)
    mPresenter.detachView()
    super.onPause()
  }

  override fun onStop() {
    super.onStop()
    itemAdapter.clearOnItemClick()
  }

  /**
   * Sets the action bar title rather than the window title. When there is no action bar nothing is
   * set.
   */
  override fun setTitle(titleId: Int) {
    supportActionBar?.setTitle(titleId)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The Up button closes the screen, but the item is still passed on to the superclass.
    if (item.itemId == android.R.id.home) {
      finish()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun startBreakAction(locationId: String?, details: ShiftDetails?, sendLocation: Boolean, isPaid: Boolean, timeMillis: Long) {
    // Action codes understood by ClockActionTransparentActivity
    val action = if (isPaid) 3 else 4
    // The action code follows isPaid. The paidBreak flag comes from details and falls back to
    // false when details is null. Latitude and longitude are the values the activity holds at the
    // moment of the call.
    val params = ClockActionParams(action, locationId, sendLocation = sendLocation,
            paidBreak = details?.isPaid() ?: false, latitude = latitudeDecimal, longitude = longitudeDecimal,
            note = details?.note(), timeMillis = timeMillis, duration = DurationFormatter.format())
    startActivityForResultWithFade(ClockActionTransparentActivity.newIntent(this, params))
  }

  override fun startBreakWithTime(locationId: String?, details: ShiftDetails?, timeFormatted: String?, locationStatus: Boolean, timeMillis: Long) {
    // Uses action code 5, the same code ClockeOutShiftActivity sends for its at-time clock-out. A
    // null timeFormatted leaves selectedTime null. Otherwise the text is parsed, converted to
    // local time and reformatted with the date-time format.
    val params = ClockActionParams(5, locationId, sendLocation = locationStatus,
            paidBreak = details?.isPaid() ?: false, latitude = latitudeDecimal, longitude = longitudeDecimal,
            note = details?.note(), timeMillis = timeMillis, duration = DurationFormatter.format(),
            selectedTime = timeFormatted?.let { DateFormatter.parse(it) }
                    ?.let { DateFormatter.toLocalTime(it) }
                    ?.let { DateFormatter.format(it, DateFormats.dateTimeFormat() as DateFormat) })
    startActivityForResultWithFade(ClockActionTransparentActivity.newIntent(this, params))
  }

  override fun onImageCaptured(imageAbsolutePath: String) {
    mPresenter.onImageCaptured(imageAbsolutePath)
  }

  /**
   * The adapter is cast to the smoother callback, and this cast fails at runtime if the adapter
   * does not implement that interface.
   */
  override fun getSmootherCallback(): ListItemSmoother.Callback<BaseItem<*, *>> = itemAdapter as ListItemSmoother.Callback<BaseItem<*, *>>

  override fun takePicture() {
    mPresenter.takePicture()
  }

  /**
   * createIntent writes the shift extra that onCreate requires, so it is the way to launch this
   * screen.
   */
  companion object  LaunchIntents {
    fun createIntent(context: Context, currentShift: CurrentShiftDto): Intent {
      val intent = Intent(context, ClockeBreakShiftActivity::class.java)
      intent.putExtra(EXTRA_CURRENT_SHIFT, currentShift)
      return intent
    }

    /**
     * The same key is written by createIntent and read in onCreate.
     */
    private val EXTRA_CURRENT_SHIFT = "extra_current_shift"
  }
}
