package au.com.lordaro.torrinix.android.shiftclock.presenter

import android.os.Bundle
import app.datetime.DatePattern
import app.datetime.TimeZoneOption
import app.datetime.prettyPrint
import app.datetime.toDate
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.clock.view.item.ClockOutNowButtonItem
import au.com.lordaro.torrinix.android.clock.view.item.ClockOutOnGoingShiftButtonItem
import au.com.lordaro.torrinix.android.clock.view.item.ClockedInItem
import au.com.lordaro.torrinix.android.clock.view.item.DiscardButtonItem
import au.com.lordaro.torrinix.android.employeedetails.ui.ItemClickListener
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.shift.leave.ShiftApi
import au.com.lordaro.torrinix.android.shiftclock.view.ClockOutView
import com.torrinix.service.shift.CurrentShiftDto
import com.torrinix.service.shift.ShiftDto
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

/**
 * The clock-out screen: since when the employee is clocked in, "Clock Out Now" (after the photo
 * when the business wants one), the rostered shift matching a clock off now (ShiftApi.getMatchingClockOff)
 * as "Clock Out at" its end, which clocks off at that time, and, for a shift the backend lets go,
 * "Discard Shift".
 */
class ClockOutPresenter(
    private val currentShift: CurrentShiftDto,
    private val shiftApi: ShiftApi,
    private val featureFlags: FeatureFlagStreams,
    private val uiScheduler: Scheduler
) : ItemClickListener {

    private var view: ClockOutView? = null
    private val disposables = CompositeDisposable()
    private var requirePhoto = false
    private var pictureTaken = false
    private var matchingShift: ShiftDto? = null
    private var clockOutAt: ShiftDto? = null

    fun onRestoreInstanceState(state: Bundle?) {
        requirePhoto = state?.getBoolean(KEY_REQUIRE_PHOTO) ?: requirePhoto
    }

    fun onSaveInstanceState(state: Bundle) = state.putBoolean(KEY_REQUIRE_PHOTO, requirePhoto)

    fun attachView(view: ClockOutView) {
        this.view = view
        disposables.add(featureFlags.watchClockOnRequirePhoto().observeOn(uiScheduler).subscribe({ requirePhoto = it }, {}))
        disposables.add(shiftApi.getMatchingClockOff().observeOn(uiScheduler).subscribe({ matchingShift = it; render() }, {}))
        render()
        if (pictureTaken) { pictureTaken = false; clockOff() }
    }

    private fun render() {
        val items = mutableListOf<Item>(ClockedInItem(clockedInSince(currentShift.clockOnTimeUtc)))
        matchingShift?.let { items += ClockOutOnGoingShiftButtonItem(it.endTime.toDate()?.prettyPrint(DatePattern.DEFAULT_TIME).orEmpty()) }
        items += ClockOutNowButtonItem()
        if (currentShift.canBeDiscarded) items += DiscardButtonItem()
        view?.updateList(items)
    }

    fun destroy() {
        disposables.clear()
        view = null
    }

    override fun onClick(item: Item, position: Int) {
        when (item) {
            is ClockOutNowButtonItem -> onActionRequested()
            is ClockOutOnGoingShiftButtonItem -> matchingShift?.let { clockOutAt = it; takePictureOrClockOff() }
            is DiscardButtonItem -> view?.run { startBreakAction("Discard Shift", getNoteText().ifBlank { null }, null, false, 0L) }
        }
    }

    fun onActionRequested() {
        clockOutAt = null
        takePictureOrClockOff()
    }

    private fun takePictureOrClockOff() {
        if (requirePhoto) view?.takePicture() else clockOff()
    }

    /** The camera's picture comes back before the screen resumes: the action starts once the view is back. */
    fun onImageObtained(imageAbsolutePath: String) {
        pictureTaken = true
        if (view != null) { pictureTaken = false; clockOff() }
    }

    private fun clockOff() {
        view?.run { startClockOutAction("Clock Out", clockOutAt?.endTime, getNoteText().ifBlank { null }, false, 0L) }
    }

    private companion object {
        const val KEY_REQUIRE_PHOTO = "requirePhoto"

        /** The UTC time the backend gives, in the device's time. */
        fun clockedInSince(utc: String?) =
            utc.toDate(DatePattern.ISO_8601, TimeZoneOption.UTC)?.prettyPrint(DatePattern.DEFAULT_TIME).orEmpty()
    }
}
