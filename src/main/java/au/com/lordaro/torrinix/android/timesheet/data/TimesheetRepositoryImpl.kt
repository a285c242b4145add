/*
 * Keeps a locally stored list of timesheets under the "TimesheetListItem" key of the settings
 * store, merges server fetches into it and pushes local creates, updates and deletes back to the
 * server. Every change to the stored list goes through applyListUpdate, which reads the current
 * list, applies a function and writes the result back after switching to one single-thread
 * scheduler. Timesheets made on the device get negative ids and a sync-pending status, and
 * syncTimesheets later sends them, replacing each local entry with the server result or marking it
 * with a sync error. Two id lists record what the server accepted or deleted, so later fetches
 * keep or drop local entries accordingly. The watch and get methods derive filtered views from the
 * same stored list.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import app.date.DateUtils
import app.date.convertToUtc
import app.date.toArrayList
import app.date.toCalendar
import app.date.toDate
import app.datetime.DatePattern
import app.datetime.prettyPrint
import app.error.AppException
import app.error.types.DetailedException
import app.error.types.WrappingException
import au.com.lordaro.torrinix.android.ObservableCache
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import au.com.lordaro.torrinix.android.employer.model.LocationList
import au.com.lordaro.torrinix.android.employer.model.WorkTypeList
import au.com.lordaro.torrinix.android.employer.EmployerRepository
import au.com.lordaro.torrinix.android.phone.toSingle
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.timesheet.accessmap.TimesheetCalculator
import au.com.lordaro.torrinix.android.timesheet.accessmap.toTimesheet
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.view.applyto.ApplyToElement
import au.com.lordaro.torrinix.android.watchContent
import au.com.lordaro.torrinix.android.week.model.TimesheetWeek

import com.torrinix.service.leave.model.LeaveRequestDto
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.timesheet.ListTimesheet
import com.torrinix.service.timesheet.ServerTimesheetDtoWithSummaryDto
import com.torrinix.service.timesheet.Timesheet
import com.torrinix.service.timesheet.TimesheetBreakDto
import com.torrinix.service.timesheet.TimesheetRequestDto
import com.torrinix.service.timesheet.TimesheetService
import com.torrinix.service.timesheet.TimesheetsSummaryDto

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The settings store is both the persistent home of the timesheet list and the source of its
 * change streams. clusterRequest is used only to wrap syncTimesheets, and dashboardUsecase
 * receives the summaries returned by server writes.
 */
class TimesheetRepositoryImpl(private val timesheetService: TimesheetService,
                              private val ioScheduler: Scheduler,
                              private val currentUser: CurrentUser,
                              private val observableRepository: SettingsStore,
                              private val clusterRequest: ObservableCache,
                              private val attachmentRepository: AttachmentApi,
                              private val dashboardUsecase: DashboardRepository,
                              private val employerRepository: EmployerRepository) : TimesheetRepository {

    /**
     * Ids the server has confirmed as deleted. applyFetchedTimesheets drops fetched entries with
     * these ids. Access is wrapped in synchronized because adds and reads happen inside Rx chains
     * that can run on different threads.
     */
    internal val deletedTimesheetIds = arrayListOf<Long>()
    /**
     * Ids passed to createTimesheet or updateTimesheet after a successful server reply. For
     * creates this is the local negative id, not the server id. In applyFetchedTimesheets an
     * unsynched local entry is kept only while its id is absent from this list.
     */
    internal val createdTimesheetIds = arrayListOf<Long>()

    /**
     * These filters pick the subsets returned by the watch and get methods below. Their rules live
     * in the predicate objects, not in this class.
     */
    private val filterInvalidTimesheet: (Timesheet) -> Boolean = StatusIsMinus3Predicate
    private val filterPendingUpload: (Timesheet) -> Boolean = StatusIsMinus2Or3Predicate
    private val filterSyncable: (Timesheet) -> Boolean = StatusIsMinus2Or3Or4Predicate
    private val filterDrafts: (Timesheet) -> Boolean = IsCancelledFilter
    private val filterImpossibleToSync: (Timesheet) -> Boolean = SyncFailedFilter

    /**
     * RxJava's shared single-thread scheduler. applyListUpdate observes on it so that each
     * read-modify-write of the stored list starts on one thread.
     */
    private val singleScheduler = Schedulers.single()

    /**
     * markSyncError reads its migrated flag to decide whether an approved or rejected error
     * message is kept. syncTimesheets sets the flag after its first sync batch finishes.
     */
    val syncTracker = TimesheetMigrationState(observableRepository)

    override fun setEnterStartStop(enterStartStop: Boolean): Completable {
        // Writes the flag through the store's consumer, then drops the value, so the Completable
        // finishes once the write consumer has run.
        return Single.just(enterStartStop)
                .doOnSuccess(observableRepository.putConsumer("TIMESHEET_ENTRY_START_STOP"))
                .ignoreElement()
    }

    override fun watchEnterStartStop(): Observable<Boolean> {
        // Emits false until a value has been stored under this key.
        return observableRepository.watch(Boolean::class.java, "TIMESHEET_ENTRY_START_STOP", false)
                .subscribeOn(ioScheduler)
    }

    override fun getTimesheetWeek(calendar: Calendar): Single<TimesheetWeek> {
        // Both sources are evaluated at subscription time. The week number and calendar describe
        // the current moment, while the passed calendar is kept unchanged as the week being shown.
        return Single.zip(getWeekNumberSingle(), getCalendarSingle(), BiFunction<Int, Calendar, TimesheetWeek> { weekNumber, currentCalendar ->
            TimesheetWeek(calendar, weekNumber, currentCalendar)
        }).subscribeOn(ioScheduler)
    }

    private fun getWeekNumberSingle(): Single<Int> {
        return Single.fromCallable {
            // Calendar.getInstance uses the default locale and time zone, so the week number
            // follows that locale's first-day-of-week rules.
            val calendar = Calendar.getInstance()
            calendar.get(Calendar.WEEK_OF_YEAR)
        }.subscribeOn(ioScheduler)
    }

    private fun getCalendarSingle(): Single<Calendar> {
        return Single.fromCallable { Calendar.getInstance() }.subscribeOn(ioScheduler)
    }

    override fun fetchTimesheets(fromDate: Date, toDate: Date): Single<ListTimesheet> {
        // Without an employee id no request is made and the Single fails with AppException. The
        // emitted value is the raw server list, because applyListUpdate passes its input through;
        // the merged list exists only in the store.
        return currentUser.employeeId?.let { employeeId ->
            timesheetService.getTimesheets(employeeId, fromDate, toDate)
                    .applyFetchedTimesheets(fromDate, toDate)
                    .subscribeOn(ioScheduler)
        } ?: Single.error(AppException("Not supported"))
    }

    override fun watchTimesheets(fromDate: Date, toDate: Date) : Observable<ListTimesheet> {
        // The loader fetches and then reads the stored list back, because fetchTimesheets emits
        // only the server response and not the merged result.
        return observableRepository.watchContent(ListTimesheet::class.java, "TimesheetListItem") {
            fetchTimesheets(fromDate, toDate)
                    .flatMap {
                        observableRepository.observe(ListTimesheet::class.java, "TimesheetListItem")
                                .firstOrError()
                    }
        }
                .map { listTimesheet ->
                    listTimesheet.copy(timesheetList = listTimesheet.timesheetList.filter { timesheet ->
                        timesheet.startDate >= fromDate && timesheet.startDate <= toDate
                    })
                }
                .map(markPendingMerging())
                .map(markPendingDeletion())
                .subscribeOn(ioScheduler)
    }

    override fun createLeaveTimesheets(leaveRequest: LeaveRequestDto, leaveTimesheets: List<TimesheetPeriod>)
            : Single<List<Timesheet>> {

        // first() with a default means an employer stream that completes without emitting yields
        // an empty list. Names then fall back as described in buildLeaveTimesheet and
        // getWorkTypeName.
        val locationListObservable = employerRepository.watchLocationList().first(LocationList())
        val workTypeListObservable = employerRepository.watchWorkTypeList().first(WorkTypeList())

        return Singles.zip(locationListObservable,
                workTypeListObservable) { locationList, workTypeList ->
                    leaveTimesheets.map { leaveTimesheetItem ->
                        buildLeaveTimesheet(leaveRequest, leaveTimesheetItem, locationList, workTypeList).toDraft() }
                }
                .subscribeOn(ioScheduler)
                .applyListUpdate { listTimesheet, leaveTimesheetList ->
                    listTimesheet.copy(timesheetList = leaveTimesheetList.fold(listTimesheet.timesheetList,
                            this::replaceTimesheetInList))
                }
    }

    override fun getLeaveTimesheet(leaveRequest: LeaveRequestDto, leaveTimesheet: TimesheetPeriod): Single<Timesheet> {

        // Same lookup as createLeaveTimesheets, but the draft is only built and returned; nothing
        // is written to the stored list.
        val locationListObservable = employerRepository.watchLocationList().first(LocationList())
        val workTypeListObservable = employerRepository.watchWorkTypeList().first(WorkTypeList())

        return Singles.zip(locationListObservable,
                workTypeListObservable) { locationList, workTypeList ->
                    buildLeaveTimesheet(leaveRequest, leaveTimesheet, locationList, workTypeList).toDraft() }
                .subscribeOn(ioScheduler)
    }

    private fun buildLeaveTimesheet(
            leaveRequest: LeaveRequestDto,
            leaveTimesheet: TimesheetPeriod,
            locationList: LocationList,
            workTypeList: WorkTypeList): Timesheet {

        // Leave breaks get id -1 and ISO 8601 start and end strings, the same format
        // shiftTimesheetDates parses back with toDate.
        val breakDtoList = leaveTimesheet.breaks.map {
            TimesheetBreakDto(
                    -1L,
                    it.from
                            .prettyPrint(DatePattern.ISO_8601),
                    it.to
                            .prettyPrint(DatePattern.ISO_8601)
            )
        }
        val startDate = leaveTimesheet.dateFrom
        val endDate = leaveTimesheet.dateTo

        // A null result from the calculator is treated as zero worked time.
        val workDurationInMillis = TimesheetCalculator.calculateWorkDuration(startDate, endDate, breakDtoList)
                ?: 0L

        // Integer division truncates. For example, 5,430,000 ms is 90.5 minutes and becomes 90.
        val workDurationInMinutes = workDurationInMillis / (60 * 1000) //millis to minutes

        // A missing location id becomes 0. The name stays null when no location in the list has
        // that id, including when the list is the empty default.
        val locationId = leaveTimesheet.locationId ?: 0L
        val locationName: String?  = locationList.list.firstOrNull { it.id == locationId }?.name
        // Local timesheets get a negative id until the server assigns one
        val timesheetId = TimesheetCalculator.generateNegativeId()

        return Timesheet(
                id = timesheetId,
                locationId = locationId,
                workTypeId = leaveRequest.workTypeId,
                workTypeName = getWorkTypeName(leaveRequest, workTypeList),
                locationName = locationName,
                attachment = leaveRequest.attachment,
                startDate = startDate,
                endDate = endDate,
                breaks = breakDtoList,
                leaveRequestId = leaveRequest.id,
                workDurationInMinutes = workDurationInMinutes,
                canDelete = true
        )
    }

    private fun getWorkTypeName(leaveRequest: LeaveRequestDto, workTypeList: WorkTypeList): String? {
        // The employer list wins when it has the id; otherwise the name carried by the leave
        // request is used.
        val workTypeName = workTypeList.list.firstOrNull {
            it.id == leaveRequest.workTypeId
        }?.name
        val backUpWorkTypeName = leaveRequest.workTypeName
        return workTypeName ?: backUpWorkTypeName
    }

    private fun markPendingMerging(): Function<ListTimesheet, ListTimesheet> {
        return Function { listTimesheet -> listTimesheet }
    }

    private fun markPendingDeletion(): Function<ListTimesheet, ListTimesheet> {
        return Function { listTimesheet -> listTimesheet }
    }

    override fun copyTimesheets(fromDateCopy: Date, toDateCopy: Date, dayOffset: Int): Single<List<Timesheet>> {
        return currentUser.employeeId?.let {
            // The fetch refreshes the store first; the range is then read back through
            // watchTimesheets, whose date filter limits the copies to timesheets starting inside
            // the range.
            fetchTimesheets(fromDateCopy, toDateCopy)
                    .flatMap {
                        watchTimesheets(fromDateCopy, toDateCopy).firstOrError()
                    }
                    .map { it.timesheetList.map { timesheet -> shiftTimesheetDates(timesheet, dayOffset).toDraft() } }
                    .flatMap { copiedTimesheetList ->
                        Single.just(copiedTimesheetList)
                                .applyListUpdate { listTimesheet, timesheetList ->
                                    listTimesheet.copy(timesheetList = timesheetList.fold(listTimesheet.timesheetList,
                                            this::replaceTimesheetInList))
                                }.map { copiedTimesheetList }
                    }
                    .flatMap {
                        Single.just(it)
                    }
                    .subscribeOn(ioScheduler)
        } ?: Single.error(AppException("Not supported"))
    }

    private fun shiftTimesheetDates(timesheet: Timesheet, dayOffset: Int): Timesheet {

        // The new negative id makes the copy a separate entry, so replaceTimesheetInList appends
        // it instead of overwriting the source.
        val fakeId = TimesheetCalculator.generateNegativeId()

        val startDate = DateUtils.addDays(dayOffset, timesheet.startDate)
        val endDate = DateUtils.addDays(dayOffset, timesheet.endDate)
        // Every break must have a non-null start and end string, or the !! throws
        // NullPointerException. Each string is parsed, shifted and printed again in ISO 8601.
        val breakDtoList = timesheet.breaks.map { breakDto ->
            val offsetBreakStartDate = DateUtils.addDays(
                    dayOffset, breakDto.start!!.toDate())
            val offsetBreakEndDate = DateUtils.addDays(
                    dayOffset, breakDto.end!!.toDate())
            breakDto.copy(
                    start = offsetBreakStartDate.prettyPrint(DatePattern.ISO_8601),
                    end = offsetBreakEndDate.prettyPrint(DatePattern.ISO_8601)
            )
        }

        // Attachments are not carried over; only the dates, breaks and id change.
        return timesheet.copy(id = fakeId, attachment = null, newAttachmentFileName = null,
                startDate = startDate, endDate = endDate, breaks = breakDtoList.toArrayList())
    }

    override fun saveTimesheet(timesheet: Timesheet, weekdays: List<ApplyToElement>?): Completable {
        val timesheetList = mutableListOf<Timesheet>()
        // Unit-based timesheets keep their units, but their dates pass through convertToUtc and
        // their breaks and break time are cleared. Time-based timesheets keep their times and have
        // units set to 0.
        val originalTimesheet = if (timesheet.isUnitBasedWorkType || timesheet.isUnitBasedWorkTypeUser) {
            timesheet.copy(
                    startDate = timesheet.startDate.toCalendar().convertToUtc().time,
                    endDate = timesheet.endDate.toCalendar().convertToUtc().time,
                    breaks = ArrayList(),
                    breaksDurationInMinutes = 0L
            )
        } else {
            timesheet.copy(units = 0.0F)
        }
        timesheetList.add(originalTimesheet)

        // Copies of the timesheet for every other checked day
        timesheetList.addAll(weekdays
                ?.filter { it.isSelected() && it.isEnabled() }
                ?.mapNotNull {
                    // The offset is measured from the already-normalised start date, so copies
                    // inherit the same time of day and the same unit or break handling.
                    val daysOffset = DateUtils.daysBetween(originalTimesheet.startDate, it.date)
                    // A checked day that falls on the original's own date gives offset 0 and is
                    // skipped, so the original is never added twice.
                    if (daysOffset != 0L) {
                        shiftTimesheetDates(originalTimesheet, daysOffset.toInt())
                    } else {
                        null
                    }
                }
                ?: emptyList())

        // Every entry, original and copies alike, is marked sync pending. That status is what
        // syncTimesheets picks up.
        val cleanTimesheets = timesheetList.map { it.markSyncPending() }
        return cleanTimesheets
                .toSingle()
                .applyListUpdate { listTimesheet, modifiedTimesheet ->
                    listTimesheet.copy(timesheetList = modifiedTimesheet.fold(listTimesheet.timesheetList,
                            this::replaceTimesheetInList))
                }
                .ignoreElement()
                .andThen(attachmentRepository.saveAttachment(timesheet.newAttachmentFileName).onErrorComplete())
                .subscribeOn(ioScheduler)
    }

    private fun Single<ListTimesheet>.applyFetchedTimesheets(fromDate: Date, toDate: Date): Single<ListTimesheet> {
        // Local entries survive when they are unsynched and not yet confirmed by a server write,
        // or when they start outside the fetched range. Synched entries inside the range are
        // replaced by the server copy.
        return applyListUpdate { listTimesheet, fetchedListTimesheet ->
            val keptTimesheets = listTimesheet.timesheetList.filter { timesheet ->
                (!timesheet.synched && !synchronized(createdTimesheetIds) { createdTimesheetIds.contains(timesheet.id) })
                        || timesheet.startDate < fromDate || timesheet.startDate > toDate
            }
            // Server entries already deleted here are dropped so a stale response cannot bring
            // them back. Folding then replaces matches by id and appends the rest. For example, a
            // stored list of A(5, synched, in range) and B(-7, unsynched) plus a server reply of
            // A'(5) and C(9) gives B, A', C.
            val fetchedTimesheets = fetchedListTimesheet.timesheetList.filter { !synchronized(deletedTimesheetIds) { deletedTimesheetIds.contains(it.id) } }
            // The result copies the fetched ListTimesheet, so any fields beside the list come from
            // the server response.
            fetchedListTimesheet.copy(timesheetList = fetchedTimesheets.fold(keptTimesheets) { list, timesheet ->
                replaceTimesheetInList(list, timesheet)
            })
        }
    }

    private fun removeTimesheetFromList(timesheetList: List<Timesheet>, id: Long): List<Timesheet> {
        return timesheetList.filter { it.id != id }
    }

    private fun Single<Timesheet>.markSyncError(throwable: Throwable): Single<Timesheet> {
        // Only WrappingException changes the timesheet; any other throwable leaves it as it is.
        return this.map {
            if (throwable is WrappingException) {
                val message = throwable.message
                // A null or empty message becomes a null syncError.
                val errorMessage = if ((message?.length ?: 0) > 0) message else null
                // The default outcome is status -3 with the localised "invalid" label and the
                // error text stored on the timesheet.
                val invalidTimesheet = it.copy(statusId = -3,
                        status = TorriNixApplication.instance.getString(R.string.invalid),
                        syncError = errorMessage)
                val syncError = invalidTimesheet.syncError
                // Some server messages mean the timesheet was already processed. Messages in
                // approvedErrors turn it into an approved, synched and non-editable entry;
                // messages in rejectedErrors turn it into a rejected, synched entry. In both cases
                // the message is kept only once syncTracker is migrated.
                when {
                    syncError != null && TimesheetCalculator.approvedErrors.contains(syncError) ->
                        invalidTimesheet.copy(statusId = 2,
                                status = "Approved",
                                synched = true,
                                syncError = if (syncTracker.migrated) syncError else null,
                                canEdit = false)
                    syncError != null && TimesheetCalculator.rejectedErrors.contains(syncError) ->
                        invalidTimesheet.copy(statusId = 3,
                                status = "Rejected",
                                synched = true,
                                syncError = if (syncTracker.migrated) syncError else null)
                    else -> invalidTimesheet
                }
            } else it
        }
    }

    override fun watchImpossibleToSyncTimesheets(): Observable<List<Timesheet>> {
        // Re-filters the whole stored list on every store emission.
        return observableRepository.watch(ListTimesheet::class.java, "TimesheetListItem")
                .map { it.timesheetList.filter(filterImpossibleToSync) }
                .subscribeOn(ioScheduler)
    }

    override fun getImpossibleToSyncTimesheets(): Single<List<Timesheet>> {
        // Takes one snapshot of the stored list. firstOrError fails if the store completes without
        // a value.
        return observableRepository.observe(ListTimesheet::class.java, "TimesheetListItem")
                .subscribeOn(ioScheduler)
                .firstOrError()
                .map { it.timesheetList.filter(filterImpossibleToSync) }
    }

    override fun syncTimesheets(syncLeave: Boolean): Single<List<Timesheet>> {
        // The work is wrapped by clusterRequest under a fixed key. The stored list is read once,
        // with an empty default, after a 500 ms delay.
        return clusterRequest.cachedSingle("syncTimesheets") {
            observableRepository.observe(ListTimesheet::class.java, "TimesheetListItem")
                    .first(ListTimesheet())
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(ioScheduler)
                    .flatMap<List<Timesheet>> { listTimesheet ->
                        // Deleted, sync pending (-2) and, when asked, invalid (-3) timesheets
                        val timesheetsPendingSync = listTimesheet.timesheetList
                                .filter { timesheet -> timesheet.markedAsDeleted || timesheet.statusId == -2
                                        || (timesheet.statusId != -4 && timesheet.statusId == -3 && syncLeave) }
                        // With nothing pending, no attachment lookup or network call is made.
                        if (timesheetsPendingSync.isEmpty()) {
                            Single.just(emptyList<Timesheet>())
                        } else {
                            Observable
                                    .fromIterable(timesheetsPendingSync)
                                    .subscribeOn(ioScheduler)
                                    .flatMap { timesheet ->
                                        val composeTimesheetObject = attachmentRepository
                                                .getAttachment(timesheet.newAttachmentFileName)
                                                .map(WrapSuccess)
                                                .onErrorReturn(WrapError)
                                                .map(BuildTimesheetRequest(timesheet))
                                        // Three routes are used. Entries marked deleted go through
                                        // deleteTimesheet and then emit the original timesheet.
                                        // Entries with an id of 0 or less have never reached the
                                        // server and are created. All others are updated.
                                        val timesheetSyncComplete: Single<Timesheet> = if (timesheet.markedAsDeleted) {
                                            deleteTimesheet(timesheet)
                                                    .toSingleDefault(timesheet)
                                        } else if (timesheet.id <= 0) {
                                            composeTimesheetObject
                                                    .flatMap {
                                                        // The local negative id is passed so that an error
                                                        // can be recorded against the stored entry. On
                                                        // success, that entry is removed and the server
                                                        // result, with its own id, is put in its place.
                                                        createTimesheet(timesheet.id, it)
                                                    }
                                                    .applyListUpdate { timesheetListItem, persistedTimesheet ->
                                                        timesheetListItem.copy(timesheetList = replaceTimesheetInList(
                                                                removeTimesheetFromList(timesheetListItem.timesheetList,
                                                                        timesheet.id), persistedTimesheet))
                                                    }
                                        } else {
                                            composeTimesheetObject
                                                    .flatMap {
                                                        updateTimesheet(timesheet.id, it)
                                                    }
                                                    .applyTimesheetUpdate()
                                                    .onErrorResumeNext(Function<Throwable, SingleSource<Timesheet>> { updateThrowable ->
                                                        if (updateThrowable is DetailedException) {
                                                            Single
                                                                    .just(timesheet.id)
                                                                    .applyListUpdate { timesheetListItem, id ->
                                                                        timesheetListItem
                                                                    }
                                                                    .flatMap<Timesheet> {
                                                                        Single.error(
                                                                                updateThrowable)
                                                                    }
                                                        } else {
                                                            Single.error(updateThrowable)
                                                        }
                                                    })
                                        }
                                        timesheetSyncComplete
                                                .flatMap { createdTimesheet ->
                                                    if (createdTimesheet.synched) {
                                                        attachmentRepository
                                                                .deleteAttachment(timesheet.newAttachmentFileName)
                                                                .onErrorComplete()
                                                                .toSingleDefault(
                                                                        createdTimesheet)
                                                    } else {
                                                        Single.just(createdTimesheet)
                                                    }
                                                }
                                                .toObservable()
                                                .onErrorReturn { timesheet }
                                    }
                                    .toList()
                                    .doOnSuccess {
                                        // The flag is set after the first batch that actually had
                                        // pending timesheets, whatever the individual results
                                        // were.
                                        if (!syncTracker.migrated) {
                                            syncTracker.markMigrated()
                                        }
                                    }
                        }
                    }
        }
                .subscribeOn(ioScheduler)
    }

    override fun watchTimesheetNetworkSync(fromDate: Date, toDate: Date): Observable<Boolean> {
        return timesheetService.watchTimesheetNetworkSync(fromDate, toDate).subscribeOn(ioScheduler)
    }


    override fun watchDraftsTimesheetsBetween(fromDate: Date, toDate: Date): Observable<List<Timesheet>> {
        return watchDraftsTimesheets().map {
            // Both bounds are inclusive and only startDate is compared.
            it.filter { timesheet -> timesheet.startDate >= fromDate && timesheet.startDate <= toDate }
        }
    }

    /**
     * This is the single write path for the stored list. Each upstream value is combined with the
     * current list, or with an empty ListTimesheet when nothing is stored, and the result is
     * written back. The original value is emitted unchanged, so callers get what they passed in,
     * not the new list. An upstream error skips the write, and downstream work resumes on the io
     * scheduler.
     */
    private fun <T> Single<T>.applyListUpdate(function2: (ListTimesheet, T) -> ListTimesheet): Single<T> {
        return this
                .observeOn(singleScheduler)
                .flatMap { value ->
                    observableRepository.observe(ListTimesheet::class.java, "TimesheetListItem")
                            .first(ListTimesheet())
                            .map { listTimesheet ->
                                function2(listTimesheet, value)
                            }
                            .doOnSuccess(observableRepository.putConsumer("TimesheetListItem"))
                            .map { value }
                }
                .observeOn(ioScheduler)
    }

    override fun watchInvalidTimesheets(): Observable<List<Timesheet>> {
        // Like the other watch methods, this emits a freshly filtered list each time the stored
        // list changes.
        return observableRepository.watch(ListTimesheet::class.java, "TimesheetListItem")
                .map { it.timesheetList.filter(filterInvalidTimesheet) }
                .subscribeOn(ioScheduler)
    }


    override fun watchDraftsTimesheets(): Observable<List<Timesheet>> {
        return observableRepository.watch(ListTimesheet::class.java, "TimesheetListItem")
                .map {
                    it.timesheetList.filter(filterDrafts)
                }
                .subscribeOn(ioScheduler)
    }

    override fun getDraftTimesheets(): Single<List<Timesheet>> {
        // One snapshot of the stored list, filtered to the subset selected by filterDrafts.
        return observableRepository.observe(ListTimesheet::class.java, "TimesheetListItem")
                .subscribeOn(ioScheduler)
                .firstOrError()
                .map { it.timesheetList.filter(filterDrafts) }
    }

    override fun getInvalidTimesheets(): Single<List<Timesheet>> {
        return observableRepository.observe(ListTimesheet::class.java, "TimesheetListItem")
                .subscribeOn(ioScheduler)
                .firstOrError()
                .map { it.timesheetList.filter(filterInvalidTimesheet) }
    }

    override fun markTimesheetSynched(id: Long): Completable {
        // An id that is not in the list leaves the list unchanged and still completes. A matching
        // entry is flagged synched and its sync error is cleared.
        return Single.just(id)
                .applyListUpdate { listTimesheet, _ ->
                    val timesheet = listTimesheet.timesheetList.firstOrNull { it.id == id }
                    if (timesheet == null) {
                        listTimesheet
                    } else {
                        listTimesheet.copy(timesheetList = replaceTimesheetInList(listTimesheet.timesheetList,
                                timesheet.copy(synched = true, syncError = null)))
                    }
                }
                .toCompletable()
                .subscribeOn(ioScheduler)
    }

    override fun markTimesheetsSyncPending(timesheets: List<Long>): Completable {
        // Ids not present in the list are ignored. Each match becomes sync pending so the next
        // syncTimesheets sends it again.
        return Single.just(timesheets)
                .applyListUpdate { list, timesheetList ->
                    list.copy(timesheetList = list.timesheetList.map {
                        if (timesheetList.contains(it.id)) it.markSyncPending() else it
                    })
                }.toCompletable()
    }

    override fun getTimesheet(id: Long): Single<Timesheet> {
        // Fails with NoSuchElementException when no stored timesheet has this id.
        return observableRepository.observe(ListTimesheet::class.java, "TimesheetListItem")
                .firstOrError()
                .flatMap { listTimesheet ->
                    listTimesheet.timesheetList.firstOrNull { it.id == id }
                            ?.let { Single.just(it) }
                            ?: Single.error(NoSuchElementException())
                }
    }

    override fun createDraftsFromShifts(shifts: List<ShiftDto>): Single<List<Timesheet>> {
        // Each shift becomes a draft and is merged by id into the stored list; the drafts are
        // emitted.
        return shifts
                .toSingle()
                .subscribeOn(ioScheduler)
                .map { it.map { shift -> shift.toTimesheet().toDraft() } }
                .applyListUpdate { list, timesheetList ->
                    list.copy(timesheetList = timesheetList.fold(list.timesheetList, this::replaceTimesheetInList))
                }
    }

    fun updateTimesheet(id: Long, timesheetRequest: TimesheetRequestDto): Single<Timesheet> {
        return currentUser.employeeId?.let { employeeId ->
            timesheetService.updateTimesheet(employeeId, id, timesheetRequest)
                    .map {
                        // Recording the id means the next fetch of a range containing it prefers
                        // the server copy over any unsynched local entry with this id.
                        synchronized(createdTimesheetIds) { createdTimesheetIds.add(id) }
                        it
                    }
                    .flatMap(toServerSummaryMapper())
                    .map(TimesheetFromServerDto)
                    .onErrorResumeNext(toTimesheetErrorHandler(id))
                    .subscribeOn(ioScheduler)
        } ?: Single.error(AppException("Not supported"))
    }

    fun createTimesheet(id: Long, timesheetRequest: TimesheetRequestDto): Single<Timesheet> {
        return currentUser.employeeId?.let { employeeId ->
            timesheetService.createTimesheet(employeeId, timesheetRequest)
                    .map {
                        // The id recorded here is the local one passed in, which for new
                        // timesheets is negative.
                        synchronized(createdTimesheetIds) { createdTimesheetIds.add(id) }
                        it
                    }
                    .flatMap(toServerSummaryMapper())
                    .map(TimesheetFromServerSummary)
                    .onErrorResumeNext(toTimesheetErrorHandler(id))
                    .subscribeOn(ioScheduler)
        } ?: Single.error(AppException("Not supported"))
    }

    fun deleteTimesheet(timesheet: Timesheet): Completable {
        val timesheetId = timesheet.id
        // Timesheets never sent to the server only need to be removed locally
        val single: Single<TimesheetsSummaryDto> = if (timesheetId <= 0L) {
            Single.just(TimesheetsSummaryDto())
        } else {
            // With no employee id the method returns this error at once, and the stored list is
            // left untouched.
            val employeeId = currentUser.employeeId
                    ?: return Completable.error(AppException("Not supported"))
            timesheetService.deleteTimesheet(employeeId, timesheetId)
                    .doOnSuccess { synchronized(deletedTimesheetIds) { deletedTimesheetIds.add(timesheetId) } }
                    .flatMap { timesheetSummary ->
                        dashboardUsecase.updateDashboard(SetSummaryOnDashboard(timesheetSummary))
                                .toSingleDefault(timesheetSummary)
                    }
        }
        return single
                .onErrorResumeNext(SummaryFallback)
                .applyListUpdate { list, _ ->
                    list.copy(timesheetList = removeTimesheetFromList(list.timesheetList, timesheetId))
                }
                .ignoreElement()
                .onErrorResumeNext { throwable ->
                    if (throwable is DetailedException) {
                        Completable.error(throwable)
                    } else {
                        getTimesheet(timesheetId)
                                .markSyncError(throwable)
                                .applyTimesheetUpdate()
                                .toCompletable()
                    }
                }
                .subscribeOn(ioScheduler)
    }


    /**
     * Shared by createTimesheet and updateTimesheet. If the stored entry is gone, getTimesheet
     * fails with NoSuchElementException and that becomes the error.
     */
    private fun toTimesheetErrorHandler(id: Long): Function<Throwable, SingleSource<Timesheet>> = Function {
        if (it is DetailedException) {
            Single.error<Timesheet>(it)
        } else {
            getTimesheet(id).markSyncError(it)
        }
    }

    private fun toServerSummaryMapper(): Function<ServerTimesheetDtoWithSummaryDto, SingleSource<ServerTimesheetDtoWithSummaryDto>> {
        // Timesheets without a summary pass straight through. Otherwise the dashboard update must
        // finish before the original response is emitted.
        return Function { serverTimesheetDtoWithSummary ->
            val timesheetSummary = serverTimesheetDtoWithSummary.timesheetSummary
            if (timesheetSummary != null) {
                Single.just(timesheetSummary)
                        .subscribeOn(ioScheduler)
                        .flatMap {
                            dashboardUsecase.updateDashboard(SetSummaryOnDashboardState(it))
                                    .toSingleDefault(it)
                        }
                        .map { serverTimesheetDtoWithSummary }
            } else {
                Single.just(serverTimesheetDtoWithSummary)
            }
        }
    }

    private fun Timesheet.markSyncPending(): Timesheet {
        // Status -2 is what syncTimesheets selects, and clearing synched makes the entry count as
        // a local change in applyFetchedTimesheets.
        return copy(statusId = -2,
                status = "Sync pending",
                synched = false,
                syncError = null)
    }

    override fun markTimesheetsAsDeleted(timesheets: List<Long>): Completable {
        // Only sets the flag. Removal from the server and the list happens later, when
        // syncTimesheets routes the entry to deleteTimesheet.
        return Single.just(timesheets).applyListUpdate { list, timesheetList ->
            list.copy(timesheetList = list.timesheetList.map {
                if (timesheetList.contains(it.id)) it.copy(markedAsDeleted = true) else it
            })
        }.toCompletable()
    }

    private fun Single<Timesheet>.applyTimesheetUpdate(): Single<Timesheet> {
        // Replaces the entry with the same id or appends it, and emits the timesheet that was
        // passed in.
        return applyListUpdate { listTimesheet, updatedTimesheet ->
            listTimesheet.copy(timesheetList = replaceTimesheetInList(listTimesheet.timesheetList, updatedTimesheet))
        }
    }

    // Replaces the timesheet with the same id in place, or appends it
    private fun replaceTimesheetInList(timesheetList: List<Timesheet>, updatedTimesheet: Timesheet): List<Timesheet> {
        val array = timesheetList.toArrayList()
        var replaced = false
        // Only the first entry with a matching id is replaced, and its position is kept. For
        // example, ids 1,2,3 updated with 2 give 1,2',3, while an update with id 4 gives 1,2,3,4.
        for (i in 0 until array.size) {
            if (array[i].id == updatedTimesheet.id) {
                array.removeAt(i)
                array.add(i, updatedTimesheet)
                replaced = true
                break
            }
        }
        if (!replaced) {
            array.add(updatedTimesheet)
        }
        return array
    }

    override fun watchSyncableTimesheets(): Observable<List<Timesheet>> {
        // Keeps only unsynched entries, then applies filterSyncable to them.
        return observableRepository.watch(ListTimesheet::class.java, "TimesheetListItem")
                .map { it.timesheetList.filter { timesheet -> timesheet.synched.not() }.filter(filterSyncable) }
                .subscribeOn(ioScheduler)
    }

    override fun watchPendingUploadTimesheets(): Observable<List<Timesheet>> {
        // Like watchSyncableTimesheets, but with filterPendingUpload as the second filter.
        return observableRepository.watch(ListTimesheet::class.java, "TimesheetListItem")
                .map { it.timesheetList.filter { timesheet -> timesheet.synched.not() }.filter(filterPendingUpload) }
                .subscribeOn(ioScheduler)
    }

    override fun watchInvalidAndImpossibleTimesheets(): Observable<List<Timesheet>> {
        return observableRepository.watch(ListTimesheet::class.java, "TimesheetListItem")
                .map { listTimesheet ->
                    val invalidTimesheets = listTimesheet.timesheetList.filter(filterInvalidTimesheet)
                    val impossibleToSyncTimesheets = listTimesheet.timesheetList.filter(filterImpossibleToSync)
                    // HashSet.add returns false for an id already seen, so a timesheet matching
                    // both filters appears once, in its position among the invalid entries.
                    val uniqueIds = hashSetOf<Long>()
                    (invalidTimesheets + impossibleToSyncTimesheets).filter { uniqueIds.add(it.id) }
                }
                .subscribeOn(ioScheduler)
    }

}
