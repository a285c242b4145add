/*
 * Drives the add/edit timesheet form by keeping one Timesheet as the edited copy and rebuilding
 * the whole row list after every change. Loading runs load and then onLoaded, which also fetches
 * the lookup lists the pickers need. Each edit goes through update, which swaps in a modified copy
 * and redraws through showTimesheet. Save, delete, approve and decline all end in finishAfter,
 * which closes the screen on success. Every subscription lives in one CompositeDisposable that
 * detachView clears, and restoreState has to run before attachView for a restored copy to skip
 * loading.
 */
package au.com.lordaro.torrinix.android.timesheet.presenter

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import app.date.DateUtils
import app.date.toCalendar
import app.datetime.DatePattern
import app.datetime.prettyPrint
import app.datetime.toDate
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.employer.EmployerRepository
import au.com.lordaro.torrinix.android.timesheet.accessmap.TimesheetCalculator
import au.com.lordaro.torrinix.android.timesheet.contract.TimesheetView
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetApi2
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository
import au.com.lordaro.torrinix.android.timesheet.model.TimesheetRequest
import au.com.lordaro.torrinix.android.timesheet.view.activity.ActionOnRequest
import au.com.lordaro.torrinix.android.timesheet.view.item.BreakTimesheetDoubleKeyValueItem
import au.com.lordaro.torrinix.android.timesheet.view.item.ClassificationTimesheetKeyValueItem
import au.com.lordaro.torrinix.android.timesheet.view.item.DateTimesheetKeyValueItem
import au.com.lordaro.torrinix.android.timesheet.view.item.DeleteTimesheetCenteredButtonItem
import au.com.lordaro.torrinix.android.timesheet.view.item.LocationTimesheetKeyValueItem
import au.com.lordaro.torrinix.android.timesheet.view.item.ShiftConditionsTimesheetKeyValueItem
import au.com.lordaro.torrinix.android.timesheet.view.item.TimeTimesheetTripleKeyValueItem
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetStatusKeyValueItem
import au.com.lordaro.torrinix.android.timesheet.view.item.UnitsTimesheetKeyValueItem
import au.com.lordaro.torrinix.android.timesheet.view.item.WorkTypeTimesheetKeyValueItem
import au.com.lordaro.torrinix.android.view.BaseItemClickListener
import au.com.lordaro.torrinix.android.view.applyto.ApplyToElement
import au.com.lordaro.torrinix.android.view.recycleview.CenteredButtonItem
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueData
import au.com.lordaro.torrinix.android.view.recycleview.KeyValueItem
import com.torrinix.service.shift.ShiftConditionDto
import com.torrinix.service.timesheet.ClassificationDto
import com.torrinix.service.timesheet.DateNotSet
import com.torrinix.service.timesheet.LocationDto
import com.torrinix.service.timesheet.Timesheet
import com.torrinix.service.timesheet.TimesheetBreakDto
import com.torrinix.service.timesheet.WorkTypeDto
import com.torrinix.service.timesheet.isOverNight
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date

/**
 * The add/edit timesheet form. An employee's timesheet is saved locally (sync pending, or marked
 * deleted) and sent by the sync worker the screen queues; a manager's edit of an employee's
 * timesheet request ([isManager]) goes straight to the manager's endpoints. [id] 0 adds a timesheet on
 * [date] (or opens the unsaved [draft] given by the list); any other id edits the stored one.
 */
class TimesheetPresenterImpl(
    private val id: Long,
    private val date: Date?,
    private val isManager: Boolean,
    private val draft: Timesheet?,
    private val context: Context,
    private val timesheetRepository: TimesheetRepository,
    private val managerRepository: TimesheetApi2,
    private val employerRepository: EmployerRepository,
    private val uiScheduler: Scheduler
) : BaseItemClickListener, TimesheetPresenter {

    /**
     * Null between detachView and the next attachView. Every screen call goes through view?., so
     * results that arrive while detached are dropped.
     */
    private var view: TimesheetView? = null
    /**
     * Holds every load, lookup and save subscription. detachView clears it rather than disposing
     * it, so it can take new subscriptions after a reattach.
     */
    private val disposables = CompositeDisposable()
    /**
     * The single edited copy. Edits replace it with copies and never change it in place, and it is
     * the only state saveState writes.
     */
    private var timesheet: Timesheet? = null
    /**
     * Apply-to choices from the dialog. applyToElements reuses their selected flags when the
     * dialog reopens, and the employee save passes them to the repository.
     */
    private var applyTo: List<ApplyToElement> = emptyList()
    /**
     * Lookup lists filled by loadLookups. They stay empty until their source emits, so a picker
     * opened before then gets an empty list.
     */
    private var locations: List<LocationDto> = emptyList()
    private var workTypes: List<WorkTypeDto> = emptyList()
    private var classifications: List<ClassificationDto> = emptyList()
    private var shiftConditions: List<ShiftConditionDto> = emptyList()
    private var restored = false

    private val isAdd get() = id == 0L

    /**
     * A bundle without a Timesheet under KEY_TIMESHEET leaves the state untouched, and attachView
     * then loads as usual.
     */
    override fun restoreState(bundle: Bundle?) {
        (bundle?.getSerializable(KEY_TIMESHEET) as? Timesheet)?.let {
            timesheet = it
            restored = true
        }
    }

    override fun saveState(outState: Bundle) {
        timesheet?.let { outState.putSerializable(KEY_TIMESHEET, it) }
    }

    override fun attachView(view: TimesheetView) {
        this.view = view
        view.setTitle(if (isAdd) R.string.add_timesheet_title else R.string.edit_timesheet_title)
        val current = timesheet
        // An existing copy, whether restored or kept from an earlier attach, is redrawn through
        // onLoaded, which still fetches the lookups again. Only when there is no copy does load
        // reach the repositories.
        if (current == null) load() else onLoaded(current)
    }

    override fun detachView() {
        // Cancels in-flight loads and saves, so their results never reach a screen that is gone.
        disposables.clear()
        view = null
    }

    private fun load() {
        // The branches are checked in order, so manager mode wins: with isManager the request is
        // fetched by id even when id is 0.
        when {
            isManager -> disposables.add(managerRepository.getTimesheetRequest(id).map { it.toTimesheet() }
                .observeOn(uiScheduler).subscribe({ onLoaded(it) }, { onError(it) }))
            !isAdd -> disposables.add(timesheetRepository.getTimesheet(id)
                .observeOn(uiScheduler).subscribe({ onLoaded(it) }, { onError(it) }))
            else -> {
                // An add without a draft starts on the given day or on today. Start and end are
                // wrapped in DateNotSet at midnight, so the day is known while the times show as
                // unset, and the negative id comes from TimesheetCalculator.
                val day = date ?: Date()
                onLoaded(draft ?: Timesheet(id = TimesheetCalculator.generateNegativeId(), canDelete = true, canEdit = true,
                    startDate = DateNotSet(startOfDay(day)), endDate = DateNotSet(startOfDay(day))))
            }
        }
    }

    private fun onLoaded(loaded: Timesheet) {
        // The copy is stored before the redraw so that showTimesheet finds it. The lookups use the
        // loaded employeeId, which the manager endpoint takes.
        timesheet = loaded
        loadLookups(loaded.employeeId)
        showTimesheet()
    }

    private fun loadLookups(employeeId: Long) {
        // Manager lookups arrive in one response, so a single redraw follows it.
        if (isManager) {
            disposables.add(managerRepository.getManagerTimesheetInfo(employeeId).observeOn(uiScheduler).subscribe({
                locations = it.locationList
                workTypes = it.workTypes
                classifications = it.classifications
                shiftConditions = it.shiftConditionList
                showTimesheet()
            }, { onLookupError(it) }))
        } else {
            // Employee lookups come from four separate sources. Only the shift-condition result
            // redraws, because only shift-condition names appear in a row; the other lists feed
            // the pickers.
            disposables.add(employerRepository.watchLocationList().observeOn(uiScheduler).subscribe({ locations = it.list }, { onLookupError(it) }))
            disposables.add(employerRepository.watchWorkTypeList().observeOn(uiScheduler).subscribe({ workTypes = it.list }, { onLookupError(it) }))
            disposables.add(employerRepository.getClassifications().observeOn(uiScheduler).subscribe({ classifications = it.list }, { onLookupError(it) }))
            disposables.add(employerRepository.getShiftConditions().observeOn(uiScheduler).subscribe({
                shiftConditions = it.list
                showTimesheet()
            }, { onLookupError(it) }))
        }
    }

    /**
     * A lookup failure only shows a toast and keeps the form open. A failed main load goes to
     * onError instead, which also closes the screen because there is nothing to edit.
     */
    private fun onLookupError(throwable: Throwable) {
        view?.showToastMessage(throwable.message ?: context.getString(R.string.error))
    }

    private fun onError(throwable: Throwable) {
        view?.showToastMessage(throwable.message ?: context.getString(R.string.error))
        view?.closeActivity()
    }

    /**
     * Add mode is always editable; otherwise TimesheetCalculator decides from the current copy.
     */
    private val editable get() = timesheet.let { isAdd || TimesheetCalculator.isEditable(it) }

    private fun showTimesheet() {
        // Does nothing while detached or before a timesheet exists; a later attach or load
        // redraws.
        val view = view ?: return
        val timesheet = timesheet ?: return
        val isDraft = timesheet.statusId == Timesheet.STATUS_DRAFT
        view.showSaveButton(editable, if (isAdd) R.string.save else R.string.update)
        // The approve and decline controls show for a manager on a request marked
        // canApproveOrDecline, or for any draft. For a draft they are relabelled accept and
        // reject, which onApproveClicked and onDeclineClicked route to save and delete.
        view.updateFieldVisibility(isManager && timesheet.canApproveOrDecline || isDraft,
            isManager && timesheet.canApproveOrDecline || isDraft,
            if (isDraft) R.string.timesheet_draft_accept else R.string.approve,
            isManager && timesheet.canApproveOrDecline || isDraft,
            if (isDraft) R.string.timesheet_draft_reject else R.string.decline)
        if (timesheet.isOverNight) view.showOvernightWarning() else view.hideOvernightWarning()
        view.hideClassificationWarning()
        view.hideTerminationEmployee()
        // The row list is rebuilt whole on every redraw rather than patched.
        view.updateList(buildItems(timesheet))
    }

    private fun buildItems(timesheet: Timesheet): List<Item> {
        val items = mutableListOf<Item>()
        // The status row appears only when editing an existing timesheet that has a status.
        if (!isAdd && timesheet.status != null) items += TimesheetStatusKeyValueItem(timesheet.status)
        items += DateTimesheetKeyValueItem(TAG_DATE, context.getString(R.string.timesheet_date),
            timesheet.startDate.prettyPrint(DatePattern.DEFAULT_DATE_WITH_DAY_OF_WEEK))
        // Unit-based work types replace the time, break and add-break rows with a single units
        // row. A units value of 0 or less shows as empty.
        if (timesheet.isUnitBasedWorkType) {
            items += UnitsTimesheetKeyValueItem(TAG_UNITS, context.getString(R.string.timesheet_units),
                timesheet.units.takeIf { it > 0 }?.toString())
        } else {
            items += TimeTimesheetTripleKeyValueItem(TAG_TIME,
                KeyValueData(context.getString(R.string.timesheet_start), timeText(timesheet.startDate), context.getString(R.string.timesheet_select)),
                KeyValueData(context.getString(R.string.timesheet_total), totalText(timesheet), isEnabled = false),
                KeyValueData(context.getString(R.string.timesheet_end), timeText(timesheet.endDate), context.getString(R.string.timesheet_select)))
            // Each break row carries its list index, which onClickLeft and onClickRight use to
            // find the break. A break time that doesn't parse shows as empty.
            timesheet.breaks.forEachIndexed { position, breakDto ->
                items += BreakTimesheetDoubleKeyValueItem(TAG_BREAK,
                    KeyValueData(context.getString(R.string.timesheet_break_start), breakDto.start.toDate()?.prettyPrint(DatePattern.DEFAULT_TIME)),
                    KeyValueData(context.getString(R.string.timesheet_break_end), breakDto.end.toDate()?.prettyPrint(DatePattern.DEFAULT_TIME)),
                    position)
            }
            items += CenteredButtonItem(TAG_ADD_BREAK, context.getString(R.string.timesheet_add_break))
        }
        items += LocationTimesheetKeyValueItem(TAG_LOCATION, context.getString(R.string.timesheet_location), timesheet.locationName)
        items += WorkTypeTimesheetKeyValueItem(key = context.getString(R.string.timesheet_work_type), value = timesheet.workTypeName)
        items += ClassificationTimesheetKeyValueItem(TAG_CLASSIFICATION, context.getString(R.string.timesheet_classification),
            timesheet.classificationName)
        // Only ids found in the loaded shift-condition list get named, so the row stays empty
        // until that list arrives, and no match gives null.
        items += ShiftConditionsTimesheetKeyValueItem(TAG_SHIFT_CONDITIONS, context.getString(R.string.timesheet_shift_conditions),
            shiftConditions.filter { it.id in timesheet.shiftConditionIdList }.joinToString { it.name }.ifEmpty { null })
        // A newly picked file shows its name after the last slash and takes precedence over the
        // stored attachment. A stored attachment marked deleted is not shown.
        items += KeyValueItem(TAG_ATTACHMENT, context.getString(R.string.timesheet_attachment),
            timesheet.newAttachmentFileName?.substringAfterLast('/') ?: timesheet.attachment?.takeIf { it.isDeleted != true }?.friendlyName)
        // Apply-to is offered only to an employee adding a timesheet, and it lists the selected
        // days other than the timesheet's own day.
        if (isAdd && !isManager) {
            items += KeyValueItem(TAG_APPLY_TO, context.getString(R.string.timesheet_apply_to),
                applyTo.filter { it.selected && !it.isStartDate }.joinToString { it.getName() }.ifEmpty { null })
        }
        if (!isAdd && TimesheetCalculator.isDeletable(timesheet)) {
            items += DeleteTimesheetCenteredButtonItem(TAG_DELETE, context.getString(R.string.delete_timesheet_title))
        }
        // Runs after all rows are built, so every row, including status and delete, is marked
        // EDIT_OFF.
        if (!editable) items.forEach { it.type = au.com.lordaro.torrinix.android.adapter.ItemType.EDIT_OFF }
        return items
    }

    /**
     * Unset times show as null instead of the placeholder midnight.
     */
    private fun timeText(date: Date) = if (date is DateNotSet) null else date.prettyPrint(DatePattern.DEFAULT_TIME)

    private fun totalText(timesheet: Timesheet): String? {
        if (timesheet.startDate is DateNotSet || timesheet.endDate is DateNotSet) return null
        // The duration is treated as milliseconds: 27,000,000 gives 450 minutes, shown as 7 hours
        // and 30 minutes. A null duration shows as 0 and 0.
        val minutes = (TimesheetCalculator.calculateWorkDuration(timesheet.startDate, timesheet.endDate, timesheet.breaks) ?: 0L) / 60000
        return context.getString(R.string.timesheet_total_value, minutes / 60, minutes % 60)
    }

    private fun update(change: (Timesheet) -> Timesheet) {
        // A null timesheet stays null, but the redraw still runs.
        timesheet = timesheet?.let(change)
        showTimesheet()
    }

    override fun onClick(item: Item, position: Int) {
        val timesheet = timesheet ?: return
        // Rows are told apart by tag: mTag for KeyValueItem rows and tag for centred buttons. Any
        // other item type matches no branch.
        val tag = (item as? KeyValueItem)?.mTag ?: (item as? CenteredButtonItem)?.tag
        when (tag) {
            TAG_DATE -> view?.showDatePicker(timesheet.startDate, null)
            TAG_UNITS -> view?.showEnterUnits(timesheet.units)
            TAG_LOCATION -> view?.showLocationPicker(timesheet.locationId, locations)
            TAG_WORK_TYPE -> view?.showWorkTypePicker(timesheet.workTypeId, workTypes)
            TAG_CLASSIFICATION -> view?.showClassificationPicker(timesheet.classificationId, classifications)
            TAG_SHIFT_CONDITIONS -> view?.showShiftConditionPicker(timesheet.shiftConditionIdList, shiftConditions)
            TAG_ATTACHMENT -> when {
                // A new file takes precedence. Otherwise an undeleted stored attachment is offered
                // for viewing, and with neither the screen offers ways to add one.
                timesheet.newAttachmentFileName != null -> view?.showOptionNewAttachment(null, "image/*")
                timesheet.attachment != null && timesheet.attachment.isDeleted != true ->
                    view?.showOptionAttachment(timesheet.attachment.id, timesheet.attachment.url.orEmpty(),
                        timesheet.attachment.friendlyName.orEmpty())
                else -> view?.showAddNewAttachmentOptions()
            }
            // The dialog gets a new ArrayList built from the timesheet's day and the earlier
            // choices.
            TAG_APPLY_TO -> view?.showApplyToDialog(ArrayList(applyToElements(timesheet)))
            TAG_ADD_BREAK -> {
                // No break can be added before a start time exists, because the new break is
                // seeded from it.
                if (timesheet.startDate is DateNotSet) return
                val start = timesheet.startDate.prettyPrint(DatePattern.ISO_8601)
                // The new break gets id -1 and starts and ends at the shift start; the picker
                // opened next sets its real start.
                update { it.copy(breaks = it.breaks + TimesheetBreakDto(-1L, start, start)) }
                // timesheet here is the snapshot taken before update, so breaks.size is the new
                // break's index. With two breaks, the new one is at index 2.
                view?.showStartBreakTimePicker(timesheet.breaks.size, timesheet.startDate)
            }
            TAG_DELETE -> view?.showDeleteConfirmationPopup()
        }
    }

    /** The seven days from the timesheet's day; the day itself is checked and can't be unchecked. */
    private fun applyToElements(timesheet: Timesheet): List<ApplyToElement> {
        // Midnight of the timesheet's day. The seven dates are that midnight plus 0 to 6 days,
        // matched to earlier choices by exact Date equality, so after the day moves only
        // overlapping dates keep their choice.
        val day = startOfDay(timesheet.startDate)
        return (0 until 7).map { offset ->
            val date = DateUtils.addDays(offset, day)
            val previous = applyTo.firstOrNull { it.date == date }
            // Offset 0 is selected whatever was chosen before; every other day keeps its previous
            // selected flag, or starts unselected.
            ApplyToElement(date, offset == 0 || previous?.selected == true, offset == 0, offset < 6)
        }
    }

    override fun onClickLeft(item: Item, position: Int) {
        val timesheet = timesheet ?: return
        // A left tap edits a start. For the time row it passes the shift start, or null when unset
        // so the picker has no preset. For a break it passes the tapped break's start, or the
        // shift start when that break's start doesn't parse.
        when (item) {
            is TimeTimesheetTripleKeyValueItem -> view?.showStartTimePicker(timesheet.startDate.takeUnless { it is DateNotSet })
            is BreakTimesheetDoubleKeyValueItem -> view?.showStartBreakTimePicker(item.position,
                timesheet.breaks[item.position].start.toDate() ?: timesheet.startDate)
        }
    }

    override fun onClickRight(item: Item, position: Int) {
        val timesheet = timesheet ?: return
        // The mirror of onClickLeft for ends. A break whose end doesn't parse presets the shift
        // start.
        when (item) {
            is TimeTimesheetTripleKeyValueItem -> view?.showEndTimePicker(timesheet.endDate.takeUnless { it is DateNotSet })
            is BreakTimesheetDoubleKeyValueItem -> view?.showEndBreakTimePicker(item.position,
                timesheet.breaks[item.position].end.toDate() ?: timesheet.startDate)
        }
    }

    override fun onDateSelected(date: Date) = update { timesheet ->
        val offset = DateUtils.daysBetween(startOfDay(timesheet.startDate), startOfDay(date)).toInt()
        // Unset times stay wrapped in DateNotSet, so they remain unset after the move.
        fun move(day: Date) = if (day is DateNotSet) DateNotSet(DateUtils.addDays(offset, day)) else DateUtils.addDays(offset, day)
        timesheet.copy(startDate = move(timesheet.startDate), endDate = move(timesheet.endDate),
            breaks = timesheet.breaks.map { breakDto ->
                breakDto.copy(start = breakDto.start.toDate()?.let { DateUtils.addDays(offset, it).prettyPrint(DatePattern.ISO_8601) },
                    end = breakDto.end.toDate()?.let { DateUtils.addDays(offset, it).prettyPrint(DatePattern.ISO_8601) })
            })
    }

    /** The picked time on the timesheet's day. */
    private fun onDay(day: Date, time: Date): Date {
        // Only hour and minute are copied; seconds and milliseconds stay zero from startOfDay. A
        // picked 14:35 on any day gives 14:35:00 on the timesheet's day.
        val picked = time.toCalendar()
        return startOfDay(day).toCalendar().apply {
            set(Calendar.HOUR_OF_DAY, picked.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, picked.get(Calendar.MINUTE))
        }.time
    }

    /** An end at or before the start is on the next day (an overnight shift). */
    private fun endAfter(start: Date, end: Date): Date =
        if (start !is DateNotSet && end <= start) DateUtils.addDays(1, end) else end

    override fun onStartTimeSet(time: Date) = update { timesheet ->
        val start = onDay(timesheet.startDate, time)
        // The old end is placed on the new start's day and pushed a day later if it no longer
        // follows the start. With a new 20:00 start and an end of 02:00, the end lands at 02:00
        // the next day.
        timesheet.copy(startDate = start,
            endDate = if (timesheet.endDate is DateNotSet) timesheet.endDate else endAfter(start, onDay(start, timesheet.endDate)))
    }

    /**
     * An end picked at or before the start becomes overnight: start 22:00 and end 06:00 gives
     * 06:00 the next day. With the start unset, endAfter leaves the end on the start's day.
     */
    override fun onEndTimeSet(time: Date) = update { timesheet ->
        timesheet.copy(endDate = endAfter(timesheet.startDate, onDay(timesheet.startDate, time)))
    }

    /**
     * updateBreak passes the shift's full start date-time as day, not midnight, and the comparison
     * below measures against it.
     */
    override fun onStartBreakTimeSet(position: Int, time: Date) = updateBreak(position) { breakDto, day ->
        val start = onDay(day, time)
        // A break before the shift's start time falls on the next day of an overnight shift.
        breakDto.copy(start = (if (start < day) DateUtils.addDays(1, start) else start).prettyPrint(DatePattern.ISO_8601))
    }

    /**
     * The end is measured from the break's own start, or from the shift start if that doesn't
     * parse. So a 23:30 start with a 00:15 end ends on the next day.
     */
    override fun onEndBreakTimeSet(position: Int, time: Date) = updateBreak(position) { breakDto, day ->
        val start = breakDto.start.toDate() ?: day
        breakDto.copy(end = endAfter(start, onDay(start, time)).prettyPrint(DatePattern.ISO_8601))
    }

    /**
     * Only the break at position changes. An out-of-range position changes nothing but still
     * redraws.
     */
    private fun updateBreak(position: Int, change: (TimesheetBreakDto, Date) -> TimesheetBreakDto) = update { timesheet ->
        timesheet.copy(breaks = timesheet.breaks.mapIndexed { index, breakDto ->
            if (index == position) change(breakDto, timesheet.startDate) else breakDto
        })
    }

    override fun onUnitsEntered(units: Float) = update { it.copy(units = units) }

    /**
     * Sets the end to start plus the hours in milliseconds: 7.5 hours adds 27,000,000.
     */
    override fun onTimeHoursEntered(hours: Float) = update { timesheet ->
        timesheet.copy(endDate = Date(timesheet.startDate.time + (hours * 3_600_000L).toLong()))
    }

    override fun onWorkTypeSelected(id: Long) = update { timesheet ->
        val workType = workTypes.firstOrNull { it.id == id }
        timesheet.copy(workTypeId = workType?.id ?: 0L, workTypeName = workType?.name,
            isUnitBasedWorkType = workType?.isUnitBasedWorkType == true, unitType = workType?.unitType)
    }

    override fun onLocationSelected(id: Long, name: String) = update { timesheet ->
        val location = locations.firstOrNull { it.id == id }
        // A location brings its default shift conditions when none are chosen yet.
        timesheet.copy(locationId = location?.id ?: 0L, locationName = location?.name,
            shiftConditionIdList = timesheet.shiftConditionIdList.ifEmpty { location?.shiftConditionIdList.orEmpty() })
    }

    /**
     * An id of 0 or less clears the classification; any other id is stored with the name as
     * passed.
     */
    override fun onClassificationSelected(id: Long, name: String) = update { timesheet ->
        if (id <= 0) timesheet.copy(classificationId = 0L, classificationName = null)
        else timesheet.copy(classificationId = id, classificationName = name)
    }

    override fun onShiftConditionsSelected(ids: List<Long>) = update { it.copy(shiftConditionIdList = ids) }

    override fun onApplyToElementsUpdated(elements: List<ApplyToElement>) {
        // Kept outside the timesheet, so saveState does not preserve these choices.
        applyTo = elements
        showTimesheet()
    }

    /**
     * Documents and images share one field. The path is what the attachment row shows and travels
     * with the timesheet to save.
     */
    override fun onDocumentObtained(path: String) = update { it.copy(newAttachmentFileName = path) }

    override fun onImageObtained(path: String) = update { it.copy(newAttachmentFileName = path) }

    override fun onChangeAttachmentClicked() {
        view?.showAddNewAttachmentOptions()
    }

    override fun onOpenAttachmentClicked(attachmentId: Long, filePath: String, docName: String) {
        view?.openAttachmentFile(filePath)
    }

    /**
     * The parameter view shadows the field, hence this.view. Nothing happens when no new file has
     * been picked.
     */
    override fun onOpenNewAttachmentClicked(view: ImageView?, type: String) {
        timesheet?.newAttachmentFileName?.let { this.view?.openAttachmentFileInApp(view, it) }
    }

    /**
     * Drops any new file and flags the stored attachment isDeleted instead of removing it, so the
     * save still carries the attachment with that flag.
     */
    override fun onRemoveAttachmentClicked() = update { timesheet ->
        timesheet.copy(newAttachmentFileName = null, attachment = timesheet.attachment?.copy(isDeleted = true))
    }

    override fun onBackPressed() {
        view?.closeActivity()
    }

    override fun onSaveClicked() {
        val timesheet = timesheet ?: return
        // Time-based timesheets need both start and end set; unit-based ones skip this check.
        if (!timesheet.isUnitBasedWorkType && (timesheet.startDate is DateNotSet || timesheet.endDate is DateNotSet)) {
            view?.showWarningDialog(R.string.timesheet_times_required)
            return
        }
        // A break fails if either time doesn't parse, it starts before the shift start, ends after
        // the shift end, or ends before it starts. For example, a 12:00-13:00 break in a
        // 09:00-12:30 shift fails on its end.
        val outsideShift = timesheet.breaks.any { breakDto ->
            val start = breakDto.start.toDate()
            val end = breakDto.end.toDate()
            start == null || end == null || start < timesheet.startDate || end > timesheet.endDate || end < start
        }
        if (!timesheet.isUnitBasedWorkType && outsideShift) {
            view?.showWarningDialog(R.string.timesheet_break_outside_shift)
            return
        }
        // Managers save through the manager endpoint; employees save through the local repository
        // together with the apply-to choices.
        val save = if (isManager) managerRepository.saveTimesheet(timesheet)
        else timesheetRepository.saveTimesheet(timesheet, applyTo)
        finishAfter(save, ActionOnRequest(hasBeenEdited = true))
    }

    override fun onDeleteConfirmed() {
        val timesheet = timesheet ?: return
        // Managers delete through the endpoint. Employees only mark the id deleted locally, for
        // the sync that finishAfter triggers.
        val delete = if (isManager) managerRepository.deleteTimesheet(timesheet, timesheet.employeeId)
        else timesheetRepository.markTimesheetsAsDeleted(listOf(timesheet.id))
        finishAfter(delete, ActionOnRequest(hasBeenDeleted = true))
    }

    override fun onApproveClicked() {
        val timesheet = timesheet ?: return
        // A draft is accepted by saving it, validation included, so it finishes as edited rather
        // than approved.
        if (timesheet.statusId == Timesheet.STATUS_DRAFT) onSaveClicked()
        else finishAfter(managerRepository.approveTimesheet(timesheet.id, timesheet.employeeId), ActionOnRequest(hasBeenApproved = true))
    }

    override fun onDeclineClicked() {
        // Drafts confirm through onDraftRejectConfirmed, which deletes; other requests confirm
        // through onDeclineConfirmed, which rejects.
        if (timesheet?.statusId == Timesheet.STATUS_DRAFT) view?.showDraftRejectConfirmation()
        else view?.showRequestDeclineConfirmation()
    }

    override fun onDeclineConfirmed() {
        val timesheet = timesheet ?: return
        finishAfter(managerRepository.rejectTimesheet(timesheet.id, timesheet.employeeId), ActionOnRequest(hasBeenDeclined = true))
    }

    /** A rejected draft is dropped the way a deleted timesheet is. */
    override fun onDraftRejectConfirmed() = onDeleteConfirmed()

    /** The employee's changes are stored locally first, then the sync worker sends them. */
    private fun finishAfter(action: Completable, result: ActionOnRequest) {
        // The outcome arrives on uiScheduler. A failure shows a dialog and keeps the form open for
        // another attempt.
        disposables.add(action.observeOn(uiScheduler).subscribe({
            // The sync is triggered before finishWithAction, while the screen is still attached.
            if (!isManager) view?.triggerSyncTimesheetService()
            view?.finishWithAction(result)
        }, { throwable ->
            view?.showMessageDialog(context.getString(R.string.error), throwable.message ?: context.getString(R.string.error))
        }))
    }

    /**
     * Copies the request's fields one by one into a Timesheet; any field not named here keeps
     * Timesheet's default.
     */
    private fun TimesheetRequest.toTimesheet() = Timesheet(id = id, canDelete = canDelete, employeeName = employeeName,
        employeeId = employeeId, locationId = locationId, workTypeId = workTypeId, classificationId = classificationId,
        classificationName = classificationName, workTypeName = workTypeName, locationName = locationName, unitType = unitType,
        isUnitBasedWorkType = isUnitBasedWorkType, payRunId = payRunId, attachment = attachment, startDate = startDate,
        endDate = endDate, units = units, status = status, breaks = breaks, comments = comments,
        externalReferenceId = externalReferenceId, leaveRequestId = leaveRequestId, shiftConditionIdList = shiftConditionIdList,
        canEdit = canEdit, canApproveOrDecline = canApproveOrDecline)

    /**
     * Midnight of the given date in the Calendar's time zone, with every sub-day field zeroed. It
     * is the basis for day comparisons and day offsets.
     */
    private fun startOfDay(date: Date): Date = date.toCalendar().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    companion object {
        /**
         * Bundle key for the edited Timesheet in saveState and restoreState.
         */
        private const val KEY_TIMESHEET = "timesheet"
        /**
         * Row tags that onClick matches to decide which picker or action a tap opens.
         */
        private const val TAG_DATE = "TimesheetDate"
        private const val TAG_TIME = "TimesheetTime"
        private const val TAG_UNITS = "TimesheetUnits"
        private const val TAG_BREAK = "TimesheetBreak"
        private const val TAG_ADD_BREAK = "TimesheetAddBreak"
        private const val TAG_LOCATION = "TimesheetLocation"
        private const val TAG_WORK_TYPE = "WorkTypeTimesheetKeyValueItem"
        private const val TAG_CLASSIFICATION = "TimesheetClassification"
        private const val TAG_SHIFT_CONDITIONS = "TimesheetShiftConditions"
        private const val TAG_ATTACHMENT = "TimesheetAttachment"
        private const val TAG_APPLY_TO = "TimesheetApplyTo"
        private const val TAG_DELETE = "TimesheetDelete"
    }
}
