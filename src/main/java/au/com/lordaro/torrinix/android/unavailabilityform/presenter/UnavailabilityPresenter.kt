/*
 * Keeps the form's state in one stream of immutable records. Each user action copies the latest
 * record and emits it, and each emission redraws the list and shows the save button only while the
 * record differs from initial. The record is loaded on the first attach only when nothing was
 * restored, so edits survive saved state. Saving validates first, then takes the manager or
 * employee path by args.isManager and args.id; deleting splits the same way. Errors from loading
 * close the screen, while errors from saving or deleting leave it open with the edits.
 */
package au.com.lordaro.torrinix.android.unavailabilityform.presenter

import android.content.res.Resources
import android.os.Bundle
import app.date.DateUtils
import app.datetime.DatePattern
import app.datetime.prettyPrint
import app.datetime.toDate
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.unavailability.EmployeeRequiredValidator
import au.com.lordaro.torrinix.android.unavailability.mapping.UnavailabilityDtoConverter
import au.com.lordaro.torrinix.android.unavailability.mapping.UnavailabilityDtoMapper
import au.com.lordaro.torrinix.android.unavailability.mapping.UnavailabilityRequestMapper
import au.com.lordaro.torrinix.android.unavailability.validation.BaseValidator
import au.com.lordaro.torrinix.android.unavailability.view.item.AllDayUnavailibilityKeyToggleItem
import au.com.lordaro.torrinix.android.unavailability.view.item.DateUnavailbilityDoubleKeyValueItem
import au.com.lordaro.torrinix.android.unavailability.view.item.DateUnavailibilityKeyValueItem
import au.com.lordaro.torrinix.android.unavailability.view.item.DeleteUnavailabilityCenteredButtonItem
import au.com.lordaro.torrinix.android.unavailability.view.item.FrequencyUnavailibilityKeyValueItem
import au.com.lordaro.torrinix.android.unavailability.view.item.RecurringUnavailbilityKeyToggleItem
import au.com.lordaro.torrinix.android.unavailability.view.item.TimeUnavailbilityDoubleKeyValueItem
import au.com.lordaro.torrinix.android.unavailability2.UnavailabilityDataSource
import au.com.lordaro.torrinix.android.unavailability2.UnavailabilityRepository
import au.com.lordaro.torrinix.android.unavailability3.ManagerSaveUnavailability
import au.com.lordaro.torrinix.android.unavailability3.SaveUnavailability
import au.com.lordaro.torrinix.android.unavailabilityform.di.UnavailabilityArgs
import au.com.lordaro.torrinix.android.unavailabilityform.view.UnavailabilityView
import au.com.lordaro.torrinix.android.unavailibility.model.CreateEditUnavailability
import au.com.lordaro.torrinix.android.util.logThrowable
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueData
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem
import au.com.lordaro.torrinix.android.view.recycleview.NoteItem
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

/**
 * The add / edit unavailability form. An employee's record comes from the stored list of their
 * unavailabilities and is saved through the data source; a manager's (args.isManager) from the
 * stored requests, saved through the manager repository. Times carry the day they apply to (the
 * one-off day, or the first day of a recurring entry), as the converter sends them as the from
 * and to dates. The form is checked by the validator before anything is sent.
 */
class UnavailabilityPresenter(
    private val args: UnavailabilityArgs,
    private val unavailabilityDataSource: UnavailabilityDataSource,
    private val unavailabilityRepository: UnavailabilityRepository,
    private val featureFlags: FeatureFlagStreams,
    private val resources: Resources,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : BasePresenter<UnavailabilityView>(), ItemActionListener {

    /**
     * Holds the latest form record; a new subscriber gets it at once, so attaching redraws
     * immediately. Its value is null until load or restore, and every handler returns early while
     * it is null.
     */
    private val data = BehaviorSubject.create<CreateEditUnavailability>()

    /** The record as loaded (or the empty one being added); any difference is an unsaved edit. */
    private var initial: CreateEditUnavailability? = null

    /** Days ahead an employee must set unavailability (the business's unavailabilityCutOff). */
    private var cutOff = 0

    /**
     * Restores initial before data, so the first redraw compares against the loaded record; an
     * absent key leaves that field as it was.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        (savedInstanceState?.getSerializable(KEY_INITIAL) as? CreateEditUnavailability)?.let { initial = it }
        (savedInstanceState?.getSerializable(KEY_DATA) as? CreateEditUnavailability)?.let { data.onNext(it) }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.putSerializable(KEY_INITIAL, initial)
        outState?.putSerializable(KEY_DATA, data.value)
    }

    /**
     * Loading is skipped when data already has a record, from a restore or an earlier attach.
     * cutOff stays 0 until the flag pair emits and then takes its second value.
     */
    override fun attachView(view: UnavailabilityView) {
        super.attachView(view)
        if (data.value == null) load()
        addDisposable(featureFlags.observeFlagPair()
            .subscribe({ cutOff = it.second }, { logThrowable(it, TAG, analytics = analytics) }))
        addDisposable(data.observeOn(uiScheduler).subscribe({ show(it) }, { logThrowable(it, TAG, analytics = analytics) }))
    }

    private fun load() {
        // A new record starts at the start of the default day, as ISO 8601 text, or has no date
        // when none was given. It also becomes initial, so the save button stays hidden until an
        // edit.
        if (args.id == 0L) {
            val new = CreateEditUnavailability(date = args.defaultDate?.let { DateUtils.getStartOfDay(it).prettyPrint(DatePattern.ISO_8601) })
            initial = new
            data.onNext(new)
            return
        }
        val record: Single<CreateEditUnavailability> = if (args.isManager) {
            unavailabilityRepository.get(args.id).map { UnavailabilityRequestMapper().toCreateEditUnavailability(it) }
        } else {
            // Takes one snapshot of the employee's stored list. If no entry has args.id, first
            // throws and the error path below shows a toast and closes.
            unavailabilityDataSource.watchUnavailabilities().firstOrError()
                .map { list -> UnavailabilityDtoMapper().toCreateEditUnavailability(list.all.first { it.id == args.id }) }
        }
        addDisposable(record.observeOn(uiScheduler).subscribe({
            // initial is set before the emission so show compares against the loaded record.
            initial = it
            data.onNext(it)
        }, {
            logThrowable(it, TAG, analytics = analytics)
            view?.showToastMessage(it.toFriendlyMessage())
            view?.closeActivity()
        }))
    }

    private fun show(d: CreateEditUnavailability) {
        // Compares with equals, so an edit that is undone back to the loaded values hides the
        // button again.
        view?.showSaveButton(d != initial, R.string.activity_timesheet_details_save)
        view?.updateList(buildItems(d))
    }

    /**
     * Row order: employee (managers only), ongoing toggle, then either weekday plus from/until
     * dates or the single date, all-day toggle, times unless all-day, reason, and delete only when
     * editing. A new, one-off, all-day entry by an employee has four rows.
     */
    private fun buildItems(d: CreateEditUnavailability): List<Item> {
        val items = mutableListOf<Item>()
        if (args.isManager) {
            items += KeyValueItem(TAG_EMPLOYEE, resources.getString(R.string.unavailability_employee), d.employeeName,
                showDivider = true)
        }
        items += RecurringUnavailbilityKeyToggleItem(TAG_RECURRING, resources.getString(R.string.on_an_ongoing_basis), d.recurring)
        if (d.recurring) {
            items += FrequencyUnavailibilityKeyValueItem(TAG_DAY, resources.getString(R.string.unavailability_recurring_every), d.recurringDay)
            items += DateUnavailbilityDoubleKeyValueItem(TAG_DATES,
                KeyValueData(resources.getString(R.string.unavailability_from_date), d.fromDate.asDay()),
                KeyValueData(resources.getString(R.string.unavailability_until_date), d.endDate.asDay()))
        } else {
            items += DateUnavailibilityKeyValueItem(TAG_DATE, resources.getString(R.string.unavailability_date), d.date.asDay())
        }
        items += AllDayUnavailibilityKeyToggleItem(TAG_ALL_DAY, resources.getString(R.string.all_day), d.isAllDay)
        if (!d.isAllDay) {
            items += TimeUnavailbilityDoubleKeyValueItem(TAG_TIMES,
                KeyValueData(resources.getString(R.string.unavailability_from_time), d.timeStart.asTime()),
                KeyValueData(resources.getString(R.string.unavailability_to_time), d.timeStop.asTime()))
        }
        items += NoteItem(TAG_REASON, resources.getString(R.string.unavailability_reason), d.reason)
        if (args.id != 0L) {
            items += DeleteUnavailabilityCenteredButtonItem(TAG_DELETE, resources.getString(R.string.delete_unavailability_title))
        }
        return items
    }

    /**
     * A null or unparsable value gives null text.
     */
    private fun String?.asDay() = toDate()?.prettyPrint(DatePattern.DEFAULT_DATE)

    private fun String?.asTime() = toDate()?.prettyPrint(DatePattern.DEFAULT_TIME)

    /**
     * Does nothing before the first record exists.
     */
    private fun update(change: (CreateEditUnavailability) -> CreateEditUnavailability) {
        data.value?.let { data.onNext(change(it)) }
    }

    /** The times are moved onto the day they apply to whenever that day changes. */
    private fun CreateEditUnavailability.withTimesOnItsDay(): CreateEditUnavailability {
        // An empty currentFromDate is passed as null, and times that are unset stay null.
        val day = currentFromDate.ifEmpty { null }
        return copy(timeStart = timeStart?.let { DateUtils.mergeDateAndTime(day, it) },
            timeStop = timeStop?.let { DateUtils.mergeDateAndTime(day, it) })
    }

    private fun Date.iso() = prettyPrint(DatePattern.ISO_8601)

    fun onDateSelected(date: Date) = update { it.copy(date = date.iso()).withTimesOnItsDay() }

    fun onStartDateSelected(date: Date) = update { it.copy(fromDate = date.iso()).withTimesOnItsDay() }

    /**
     * The end date does not move the times, since they follow only the first day.
     */
    fun onEndDateSelected(date: Date) = update { it.copy(endDate = date.iso()) }

    /**
     * The picked clock time is put on the current day the times apply to.
     */
    fun onStartTimeSelected(time: Date) =
        update { it.copy(timeStart = DateUtils.mergeDateAndTime(it.currentFromDate.ifEmpty { null }, time.iso())) }

    fun onEndTimeSelected(time: Date) =
        update { it.copy(timeStop = DateUtils.mergeDateAndTime(it.currentFromDate.ifEmpty { null }, time.iso())) }

    /** The weekday picked for a recurring entry. */
    fun onWorkTypeSelected(day: String) = update { it.copy(recurringDay = day) }

    /**
     * An id missing from args.employees still sets employeeId but leaves the name null.
     */
    fun onEmployeeSelected(id: Long) =
        update { d -> d.copy(employeeId = id, employeeName = args.employees.firstOrNull { it.id == id }?.name) }

    fun onSaveClicked() {
        val d = data.value ?: return
        // Managers are checked by the employee-required validator with cut-off 0 and an empty
        // message; employees by the base validator with the current cutOff. Failures show as one
        // snackbar with the messages ordered by key, and nothing is sent.
        val errors = if (args.isManager) EmployeeRequiredValidator(0, "").validate(d)
        else BaseValidator(cutOff, resources.getString(R.string.unavailability_cut_off, cutOff)).validate(d)
        if (errors.isNotEmpty()) {
            view?.showSnackbar(errors.toSortedMap().values.joinToString("\n"))
            return
        }
        // Creating versus updating is chosen by args.id being 0. On the employee path the
        // conversion runs inside fromCallable, so a conversion error takes the same error path as
        // a failed request, and the saved record is discarded.
        val save: Completable = when {
            args.isManager && args.id == 0L -> unavailabilityRepository.createUnavailability(d)
            args.isManager -> unavailabilityRepository.updateUnavailability(d)
            else -> Single.fromCallable { UnavailabilityDtoConverter().toDto(d) }
                .flatMap { if (args.id == 0L) unavailabilityDataSource.createUnavailability(it) else unavailabilityDataSource.updateUnavailability(it) }
                .ignoreElement()
        }
        addDisposable(save.observeOn(uiScheduler).subscribe({
            // The analytics event differs for managers and employees.
            analytics.trackEvent(if (args.isManager) ManagerSaveUnavailability else SaveUnavailability)
            view?.closeActivity()
            view?.closeActivity()
        }, {
            logThrowable(it, TAG, analytics = analytics)
            view?.showSnackbar(it.toFriendlyMessage())
        }))
    }

    fun onDeleteConfirmed() {
        val d = data.value ?: return
        // An unset employeeId is sent as 0.
        val delete = if (args.isManager) unavailabilityRepository.deleteUnavailability(d.id, d.employeeId ?: 0)
        else unavailabilityDataSource.deleteUnavailability(d.id)
        addDisposable(delete.observeOn(uiScheduler).subscribe({ view?.closeActivity() }, {
            logThrowable(it, TAG, analytics = analytics)
            view?.showSnackbar(it.toFriendlyMessage())
        }))
    }

    override fun onClick(item: Item, position: Int) {
        val d = data.value ?: return
        // when takes the first branch that fits, so the specific row types are tested before the
        // general KeyValueItem. TAG_EMPLOYEE tells the employee row apart from other key-value
        // rows.
        when (item) {
            is DateUnavailibilityKeyValueItem -> view?.openDatePicker(d.date.toDate())
            is FrequencyUnavailibilityKeyValueItem ->
                view?.showWorkTypePicker(resources.getStringArray(R.array.unavailability_days).toList(), d.recurringDay)
            is DeleteUnavailabilityCenteredButtonItem -> view?.showDeleteConfirmationPopup()
            is KeyValueItem -> if (item.mTag == TAG_EMPLOYEE) view?.showEmployeePicker(d.employeeId, args.employees)
        }
    }

    override fun onClickLeft(item: Item, position: Int) {
        val d = data.value ?: return
        when (item) {
            is DateUnavailbilityDoubleKeyValueItem -> view?.openStartDatePicker(d.fromDate.toDate())
            is TimeUnavailbilityDoubleKeyValueItem -> view?.openPickerFor(d.timeStart.toDate())
        }
    }

    override fun onClickRight(item: Item, position: Int) {
        val d = data.value ?: return
        when (item) {
            is DateUnavailbilityDoubleKeyValueItem -> view?.openEndDatePicker(d.endDate.toDate())
            is TimeUnavailbilityDoubleKeyValueItem -> view?.showEndTimePicker(d.timeStop.toDate())
        }
    }

    override fun onToggled(item: Item, checked: Boolean, position: Int) {
        // Switching ongoing changes which date the times belong to, so they are moved. The all-day
        // toggle keeps the times in the record even while their row is hidden.
        when (item) {
            is RecurringUnavailbilityKeyToggleItem -> update { it.copy(recurring = checked).withTimesOnItsDay() }
            is AllDayUnavailibilityKeyToggleItem -> update { it.copy(isAllDay = checked) }
        }
    }

    override fun onTextChanged(item: Item, text: String, position: Int) {
        // Each change emits a new record, so the list is rebuilt and the save button rechecked per
        // keystroke.
        if (item is NoteItem) update { it.copy(reason = text) }
    }

    override fun onClickLeftOption(item: Item, position: Int) {}

    override fun onClickRightOption(item: Item, position: Int) {}

    private companion object {
        const val TAG = "UnavailabilityPresenter"
        /**
         * Bundle keys for the current and the loaded record; onSaveInstanceState and
         * onRestoreInstanceState must use the same pair.
         */
        const val KEY_DATA = "unavailability"
        const val KEY_INITIAL = "unavailability_initial"
        const val TAG_EMPLOYEE = "employee"
        const val TAG_RECURRING = "recurring"
        const val TAG_DAY = "day"
        const val TAG_DATES = "dates"
        const val TAG_DATE = "date"
        const val TAG_ALL_DAY = "allDay"
        const val TAG_TIMES = "times"
        const val TAG_REASON = "reason"
        const val TAG_DELETE = "delete"
    }
}
