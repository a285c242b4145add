/*
 * Clocks out of the current shift, following the same pattern as the break screen. The shift from
 * the launch intent configures the injected presenter, and the presenter's clock-out requests
 * become ClockActionParams sent to ClockActionTransparentActivity. Presenter state is restored in
 * onCreate and saved in onSaveInstanceState, so it survives the activity being recreated. Bus
 * registration and presenter attachment last from onResume to onPause. Item clicks are routed to
 * the presenter from onStart to onStop.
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
import au.com.lordaro.torrinix.android.shift.di.ClockOutShiftComponent
import au.com.lordaro.torrinix.android.shift.di.ClockOutShiftModule
import au.com.lordaro.torrinix.android.shift.presenter.ClockOutShiftPresenter
import au.com.lordaro.torrinix.android.shift.view.ClockOutShiftView
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.util.DurationFormatter
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem
import au.com.lordaro.torrinix.android.view.recycleview.ListItemSmoother
import butterknife.ButterKnife
import com.squareup.otto.Subscribe
import com.torrinix.service.shift.CurrentShiftDto
import java.text.DateFormat
import javax.inject.Inject

class ClockeOutShiftActivity : BaseClockShiftActivity(), ClockOutShiftView {

  /**
   * Set by the component built in onCreate. Because it is lateinit, reading it before that
   * injection throws.
   */
  @field:Inject
  internal lateinit var mPresenter: ClockOutShiftPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_shift_clock)
    ButterKnife.bind(this)
    // Casting to a non-null CurrentShiftDto throws when the extra is missing, so this screen must
    // be launched through createIntent.
    val currentShift = intent.getSerializableExtra(EXTRA_CURRENT_SHIFT) as CurrentShiftDto
    ClockOutShiftComponent.builder()
            .appComponent((application as TorriNixApplication).appComponent())
            .clockOutShiftModule(ClockOutShiftModule(currentShift)).build().inject(this)
    // Runs right after injection, so the presenter has its saved state before it is attached in
    // onResume. On a fresh start savedInstanceState is null and is passed on as is.
    mPresenter.restoreState(savedInstanceState)
  }

  override fun onSaveInstanceState(outState: Bundle?) {
    super.onSaveInstanceState(outState)
    // Writes the presenter's entries into the same bundle that restoreState receives when the
    // activity is recreated.
    mPresenter.saveState(outState)
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    // onPostCreate runs after onCreate and onStart have completed. When there is no action bar the
    // title is not set.
    supportActionBar?.setTitle(R.string.shift_clock_out_title)
  }

  override fun onStart() {
    super.onStart()
    // Paired with clearOnItemClick in onStop, so the adapter holds the presenter only while the
    // screen is started.
    itemAdapter.setOnItemClick(mPresenter)
    swipeRefreshLayout.isEnabled = false
  }

  override fun onResume() {
    super.onResume()
    // Undone in onPause in reverse order, which limits bus events and presenter callbacks to the
    // foreground period.
    TorriNixApplication.bus().register(this)
    mPresenter.attachView(this)
  }

  /**
   * Otto delivers this only between register in onResume and unregister in onPause.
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

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The Up button closes the screen, but the item is still passed on to the superclass.
    if (item.itemId == android.R.id.home) {
      finish()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun startClockOutAction(locationId: String?, timeText: String?, comment: String?, sendLocation: Boolean, timeMillis: Long) {
    // Action code 2 is the clock-out action of ClockActionTransparentActivity
    val params = ClockActionParams(2, locationId,
            selectedTime = timeText?.let { DateFormatter.parse(it) }
                    ?.let { DateFormatter.toLocalTime(it) }
                    ?.let { DateFormatter.format(it, DateFormats.dateTimeFormat() as DateFormat) },
            sendLocation = sendLocation, latitude = latitudeDecimal, longitude = longitudeDecimal,
            paidBreak = false, note = comment, timeMillis = timeMillis, duration = DurationFormatter.format())
    startActivityForResultWithFade(ClockActionTransparentActivity.newIntent(this, params))
  }

  override fun startClockOutAtTime(locationId: String?, timeFormatted: String?, timeText: String?, locationStatus: Boolean, timeMillis: Long) {
    // Uses action code 5, like the break screen's at-time action. Here timeFormatted is sent as
    // the note, and selectedTime is derived from timeText by the same parse, local-time and
    // reformat chain.
    val params = ClockActionParams(5, locationId, sendLocation = locationStatus,
            latitude = latitudeDecimal, longitude = longitudeDecimal, paidBreak = false, note = timeFormatted,
            timeMillis = timeMillis, duration = DurationFormatter.format(),
            selectedTime = timeText?.let { DateFormatter.parse(it) }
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
  companion object LaunchIntents {
    fun createIntent(context: Context, currentShift: CurrentShiftDto): Intent {
      val intent = Intent(context, ClockeOutShiftActivity::class.java)
      intent.putExtra(EXTRA_CURRENT_SHIFT, currentShift)
      return intent
    }

    /**
     * The same key is written by createIntent and read in onCreate.
     */
    private val EXTRA_CURRENT_SHIFT = "extra_current_shift"
  }
}
