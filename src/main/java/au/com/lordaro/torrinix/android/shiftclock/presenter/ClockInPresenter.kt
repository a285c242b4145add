/*
 * Keeps the clock-in form's state in fields and rebuilds the whole item list from them. attachView
 * subscribes seven streams on the UI scheduler, each storing its value and re-rendering, while the
 * picker callbacks store a chosen id and re-render. Clicks either open a picker narrowed by the
 * lookups or lead, through the optional photo step, to startClockOn, which packs the form's
 * values, or the matched shift's, into ClockInData for the view. Without an attached view, actions
 * do nothing, except that a returned photo is remembered until the next attachView.
 */
package au.com.lordaro.torrinix.android.shiftclock.presenter

import app.datetime.DatePattern
import app.datetime.prettyPrint
import app.datetime.toDate
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.clock.view.item.ClockInAtButtonItem
import au.com.lordaro.torrinix.android.clock.view.item.ClockInItem
import au.com.lordaro.torrinix.android.clock.view.item.ClockInNowButtonItem
import au.com.lordaro.torrinix.android.employeedetails.ui.ItemClickListener
import au.com.lordaro.torrinix.android.employer.EmployerRepository
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.model.ClockInData
import au.com.lordaro.torrinix.android.shift.leave.ShiftApi
import au.com.lordaro.torrinix.android.shiftclock.view.ClockInView
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem
import com.torrinix.service.clockin.ClockInShiftData
import com.torrinix.service.shift.CurrentShiftDto
import com.torrinix.service.shift.ShiftConditionDto
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.timesheet.ClassificationDto
import com.torrinix.service.timesheet.LocationDto
import com.torrinix.service.timesheet.WorkTypeDto
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

/**
 * The clock-in screen: the status, the location, work type, classification and shift conditions
 * the clock-on lookups allow (the business's own, from the home summary, by the ids the lookups
 * name), the note and "Clock In Now"; where the business lets employees clock in at their rostered
 * shift, the shift matching now (ShiftApi.getMatchingClockOn) is offered as "Clock In at" its start, which
 * clocks on at that time with the shift's location, work type and classification. Where the
 * business wants a photo, the camera comes first.
 */
class ClockInPresenter(
    private val currentShift: CurrentShiftDto,
    private val shiftApi: ShiftApi,
    private val employerRepository: EmployerRepository,
    private val featureFlags: FeatureFlagStreams,
    private val uiScheduler: Scheduler
) : ItemClickListener {

    /**
     * Null before attachView and after destroy; every call on it is null-safe, so results arriving
     * then only update state.
     */
    private var view: ClockInView? = null
    private val disposables = CompositeDisposable()

    private var lookups = ClockInShiftData()
    private var locations: List<LocationDto> = emptyList()
    private var workTypes: List<WorkTypeDto> = emptyList()
    private var classifications: List<ClassificationDto> = emptyList()
    private var shiftConditions: List<ShiftConditionDto> = emptyList()
    /**
     * False until the flag stream emits, so a tap before then clocks on without a photo.
     */
    private var requirePhoto = false
    private var pictureTaken = false
    /**
     * When non-null, render adds the Clock In at button; clockInAt holds that shift once the
     * button is tapped, through the photo step.
     */
    private var matchingShift: ShiftDto? = null
    private var clockInAt: ShiftDto? = null

    /**
     * Zero means nothing chosen; render then shows no name unless an item has id 0.
     */
    private var locationId = 0L
    private var workTypeId = 0L
    private var classificationId = 0L
    private var shiftConditionIds: List<Long> = emptyList()

    fun attachView(view: ClockInView) {
        this.view = view
        view.setNotesVisible(true)
        // Every stream passes through here: the value is stored by onNext and followed by a full
        // render. An error only stops the refresh indicator, and that subscription ends, because
        // Rx terminates a stream after onError.
        fun <T> watch(source: io.reactivex.Observable<T>, onNext: (T) -> Unit) {
            disposables.add(source.observeOn(uiScheduler).subscribe({ onNext(it); render() }, { this.view?.setRefreshing(false) }))
        }
        // Only a lookups emission stops the refresh indicator on success.
        watch(shiftApi.getClockInData()) { lookups = it; this.view?.setRefreshing(false) }
        watch(employerRepository.watchLocationList()) { locations = it.list }
        watch(employerRepository.watchWorkTypeList()) { workTypes = it.list }
        watch(employerRepository.getClassifications()) { classifications = it.list }
        watch(employerRepository.getShiftConditions()) { shiftConditions = it.list }
        watch(featureFlags.watchClockOnRequirePhoto()) { requirePhoto = it }
        watch(shiftApi.getMatchingClockOn()) { matchingShift = it }
        // Renders at once from the current state, since the streams may not have emitted yet.
        render()
        if (pictureTaken) { pictureTaken = false; startClockOn() }
    }

    fun destroy() {
        disposables.clear()
        view = null
    }

    /**
     * The sync's result is not used here; the indicator is stopped on success or error alike.
     */
    fun onRefresh() {
        disposables.add(shiftApi.syncClockIn().observeOn(uiScheduler).subscribe({ view?.setRefreshing(false) }, { view?.setRefreshing(false) }))
    }

    fun onBackPressed() {
        view?.finish()
    }

    /** The lookups name what clocking on allows; an empty list allows everything the business has. */
    private fun <T> allowed(list: List<T>, ids: List<Long>, id: (T) -> Long) = if (ids.isEmpty()) list else list.filter { id(it) in ids }

    /**
     * Rebuilt from scratch on every change, and the time label is Date() at render time, so it
     * only moves when something else triggers a render.
     */
    private fun render() {
        val location = locations.find { it.id == locationId }
        val items = mutableListOf<Item>(
            ClockInItem(Date().prettyPrint(DatePattern.DEFAULT_TIME)),
            KeyValueItem(TAG_LOCATION, "Location", location?.name),
            KeyValueItem(TAG_WORK_TYPE, "Work type", workTypes.find { it.id == workTypeId }?.name),
            KeyValueItem(TAG_CLASSIFICATION, "Classification", classifications.find { it.id == classificationId }?.name),
            KeyValueItem(TAG_SHIFT_CONDITIONS, "Shift conditions",
                shiftConditions.filter { it.id in shiftConditionIds }.joinToString { it.name }.ifEmpty { null }),
            ClockInNowButtonItem()
        )
        // Inserted at size - 1, just before Clock In Now: with the six base items it goes to index
        // 5. A start time that does not parse gives an empty label.
        matchingShift?.let { items.add(items.size - 1, ClockInAtButtonItem(it.startTime.toDate()?.prettyPrint(DatePattern.DEFAULT_TIME).orEmpty())) }
        view?.updateList(items)
    }

    override fun onClick(item: Item, position: Int) {
        // Only KeyValueItems carry a tag; any other item matches no branch. Each picker gets the
        // current choice and the list narrowed by allowed.
        when ((item as? KeyValueItem)?.mTag) {
            TAG_LOCATION -> view?.showLocationPicker(locationId, allowed(locations, lookups.locationIdList) { it.id })
            TAG_WORK_TYPE -> view?.showWorkTypePicker(workTypeId, allowed(workTypes, lookups.workTypeIdList) { it.id })
            TAG_CLASSIFICATION -> view?.showClassificationPicker(classificationId, allowed(classifications, lookups.classificationIdList) { it.id })
            TAG_SHIFT_CONDITIONS -> view?.showShiftConditionPicker(shiftConditionIds, allowed(shiftConditions, lookups.shiftConditionIdList) { it.id })
        }
        // Checked after the when, since buttons carry no tag; a Clock In at tap with no matching
        // shift does nothing.
        if (item is ClockInNowButtonItem) onActionRequested()
        if (item is ClockInAtButtonItem) matchingShift?.let { clockInAt = it; takePictureOrClockOn() }
    }

    fun onActionRequested() {
        // Cleared so a Clock In at choice made earlier is not reused by Clock In Now.
        clockInAt = null
        takePictureOrClockOn()
    }

    private fun takePictureOrClockOn() {
        if (requirePhoto) view?.takePicture() else startClockOn()
    }

    /** The camera's picture comes back before the screen resumes: the action starts once the view is back. */
    fun onImageObtained(imageAbsolutePath: String) {
        pictureTaken = true
        // If detached, attachView runs startClockOn later through pictureTaken.
        if (view != null) { pictureTaken = false; startClockOn() }
    }

    private fun startClockOn() {
        val view = view ?: return
        val shift = clockInAt
        // A chosen shift's location, work type and classification replace the form's: a matched
        // shift with locationId 12 sends 12 even while the form shows 5. Negative ids are raised
        // to 0, a blank note becomes null, and shift conditions always come from the form.
        view.startClockAction("Clock In", ClockInData(
            locationId = (shift?.locationId ?: locationId).coerceAtLeast(0L),
            workTypeId = (shift?.workTypeId ?: workTypeId).coerceAtLeast(0L),
            classificationId = (shift?.classificationId ?: classificationId).coerceAtLeast(0L),
            note = view.getNoteText().ifBlank { null },
            shiftConditionIds = shiftConditionIds,
            overrideTimeWithShift = shift != null,
            startTime = shift?.startTime
        ), false, 0L)
    }

    /**
     * The name is ignored; render looks it up again from locations by id.
     */
    fun onLocationSelected(id: Long, name: String?) { locationId = id; render() }

    fun onWorkTypeSelected(id: Long) { workTypeId = id; render() }

    fun onClassificationSelected(id: Long, name: String?) { classificationId = id; render() }

    fun onShiftConditionsSelected(ids: List<Long>) { shiftConditionIds = ids; render() }

    /**
     * The tags route clicks in onClick, so each must be distinct.
     */
    private companion object {
        const val TAG_LOCATION = "ClockInLocation"
        const val TAG_WORK_TYPE = "ClockInWorkType"
        const val TAG_CLASSIFICATION = "ClockInClassification"
        const val TAG_SHIFT_CONDITIONS = "ClockInShiftConditions"
    }
}
