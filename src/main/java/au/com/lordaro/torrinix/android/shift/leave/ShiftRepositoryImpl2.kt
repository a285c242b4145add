/*
 * Provides the shift data layer. It reads and writes shifts, notes, swaps, clock-in data and
 * approved locations through ShiftService, and keeps a cached shift list in SettingsStore. Most
 * public calls first read the current employee id and return an error stream when it is missing,
 * then run the service call on the injected IO scheduler. Calls that change shifts on the server
 * then rewrite the cached list under EmployeeShiftList. They either merge returned shifts through
 * addUpdateShiftList2 or drop ids through removeShiftsByIdAndFetch, so getShiftList watchers see
 * the change. Clock actions report an analytics event only after the service completes.
 */
package au.com.lordaro.torrinix.android.shift.leave

import au.com.lordaro.torrinix.android.ContentWatchHelper
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.clock.ClockShiftEventEvent as ClockShiftEvent
import au.com.lordaro.torrinix.android.analytics.events.clock.ClockShiftWithLocationEventEvent as ClockShiftWithLocationEvent
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.shift.format.ShiftTimeFormatter
import au.com.lordaro.torrinix.android.shift.model.ClockActionData
import au.com.lordaro.torrinix.android.model.DateRange
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.timesheet.accessmap.TimesheetCalculator
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.util.SessionPreferences
import au.com.lordaro.torrinix.android.watchContent

import com.torrinix.service.clockin.ClockInShiftData
import com.torrinix.service.shift.AcceptDeclineMultipleShiftResponseDto
import com.torrinix.service.shift.ApprovedLocationList
import com.torrinix.service.shift.ClockOnShiftDto
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.shift.ShiftList
import com.torrinix.service.shift.ShiftNoteListDto
import com.torrinix.service.shift.ShiftService
import com.torrinix.service.shift.ShiftSwapCandidateDto

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

import app.date.DateUtils
import app.date.addDays
import app.date.clearTime
import app.date.copy
import app.date.toArrayList
import app.date.toCalendar
import app.date.toDate
import app.error.AppException as WorkZoneThrowable
import app.error.types.WrappedCauseException
import app.error.types.WrappingException

import java.io.IOException
import java.util.Calendar
import java.util.Date

/**
 * The settings store is the shared state here. The shift list, clock-in data and approved
 * locations are each held under one of the three keys below. Every write goes through putConsumer
 * with the same key that the watching methods read.
 */
class ShiftRepositoryImpl2(private val mShiftService: ShiftService,
                           private val mIoScheduler: Scheduler,
                           private val currentUser: CurrentUser,
                           private val mObservableRepository: SettingsStore,
                           private val featureFlagsRepository: FeatureFlagStreams,
                           private val analytics: AnalyticsTracker,
                           private val dashboardUsecase: DashboardRepository) : ShiftApi {

    /**
     * Single key for the merged shift cache. It can hold shifts from several fetched ranges at
     * once, capped at 80 by addUpdateShiftList2.
     */
    private val EmployeeShiftList = "EmployeeShiftList"
    private val clockInData = "clockInData"
    private val approvedLocations = "approvedLocations"

    /**
     * Watches the cached list and uses getShiftSummaries as its loader. The cache mixes ranges,
     * and addUpdateShiftList2 stores shifts ordered by distance from a range centre. So the result
     * is re-sorted by start time and then cut back to fromDate..toDate.
     */
    override fun getShiftList(fromDate: Date, toDate: Date): Observable<ShiftList> {
        return mObservableRepository.watchContent<ShiftList>(ShiftList::class.java, EmployeeShiftList) { getShiftSummaries(fromDate, toDate) }
                .map { list -> list.copy(list = list.list.sortedBy(ShiftTimeFormatter::parseStartTime)) }
                .map(dateRangeFilter(fromDate, toDate))
                .subscribeOn(mIoScheduler)
    }

    /**
     * Passes the id and range straight to the service. Unlike the fetch methods, no IO scheduler
     * is applied here.
     */
    override fun watchShiftsNetworkSync(fromDate: Date, toDate: Date): Observable<Boolean> {
        val employeeId = currentUser.employeeId
                ?: return Observable.error(WorkZoneThrowable("nor supported"))
        return mShiftService.watchShiftsNetworkSync(employeeId, fromDate, toDate)
    }

    override fun getMatchingClockOn(): Observable<ShiftDto> {
        val employeeId = currentUser.employeeId
                ?: return Observable.error(WorkZoneThrowable("nor supported"))
        // zip pairs the n-th retry-delay value with the n-th auto-select value. filter keeps pairs
        // where auto-select is on and the delay is positive. first(false) yields the first such
        // pair, or false if both sources complete without one. The lookup at the current time
        // starts once that single value arrives.
        return Observable.zip(featureFlagsRepository.getRetryDelay(), featureFlagsRepository.observeCanAutoSelect(),
                BiFunction<Int, Boolean, Boolean> { time, canAutoSelect ->
                    canAutoSelect && time > 0
                })
                .filter { canAutoSelect -> canAutoSelect }
                .first(false)
                .toObservable()
                .flatMap {
                    mShiftService.getMatchingClockOn(employeeId, DateUtils.getNow())
                }
                .subscribeOn(mIoScheduler)
    }

    override fun getNearbyShifts(): Single<List<ShiftDto>> {
        val employeeId = currentUser.employeeId
                ?: return Single.error(WorkZoneThrowable("nor supported"))
        return mShiftService.getNearbyShifts(employeeId, DateUtils.getNow())
                .subscribeOn(mIoScheduler)
    }

    override fun getMatchingClockOff(): Observable<ShiftDto> {
        val employeeId = currentUser.employeeId
                ?: return Observable.error(WorkZoneThrowable("nor supported"))
        // Same gating as getMatchingClockOn, with the clock-off time flag in place of the retry
        // delay.
        return Observable.zip(featureFlagsRepository.getClockOffTime(), featureFlagsRepository.observeCanAutoSelect(),
                BiFunction<Int, Boolean, Boolean> { time, canAutoSelect ->
                    canAutoSelect && time > 0
                })
                .filter { canAutoSelect -> canAutoSelect }
                .first(false)
                .toObservable()
                .flatMap {
                    mShiftService.getMatchingClockOff(employeeId, DateUtils.getNow())
                }
                .subscribeOn(mIoScheduler)
    }

    override fun getApprovedLocations2(): Observable<ApprovedLocationList> {
        val employeeId = currentUser.employeeId
                ?: return Observable.error(WorkZoneThrowable("nor supported"))
        // The fetch lambda stores the fetched list under approvedLocations, the same key handed to
        // watchObservable, so the helper can later read it from the store.
        return ContentWatchHelper.watchObservable<ApprovedLocationList>(ApprovedLocationList::class.java,
                { mShiftService.getApprovedLocations(employeeId).toObservable()
                        .doOnNext(mObservableRepository.putConsumer(approvedLocations))
                        .subscribeOn(mIoScheduler) }, mObservableRepository, approvedLocations).subscribeOn(mIoScheduler)
    }

    override fun getDateRange(calendar: Calendar): Single<DateRange> {
        // Reads the timesheet period end at subscription time (see getCurrentTimeCalendar).
        // TimesheetCalculator then builds the range from that end and the given calendar.
        return getCurrentTimeCalendar()
                .map { possibleEnd -> TimesheetCalculator.getPeriodRange(7, possibleEnd, calendar) }
                .subscribeOn(mIoScheduler)
    }

    override fun getClockOnShift(clockOnDate: Date): Observable<ClockOnShiftDto> {

        // The upper bound is the day after clockOnDate with its time of day cleared. The query
        // therefore spans from the clock-on moment to the start of the following day.
        val calendar = clockOnDate.copy().toCalendar()

        calendar.clearTime()
        calendar.addDays(1)
        val toDate = calendar.time

        return getShiftList2(clockOnDate, toDate).toObservable()
                .flatMap { list ->
                    // first shift that has not been clocked off yet
                    val openShift = list.firstOrNull { it.endTimeUtc == null }
                    // Completes empty instead of failing when every shift in the window already
                    // has an end time.
                    if (openShift != null) Observable.just(openShift) else Observable.empty()
                }
                .subscribeOn(mIoScheduler)
    }

    /**
     * Returns the raw service list without touching the cache; getClockOnShift uses it to find the
     * open shift.
     */
    fun getShiftList2(dateFrom: Date, dateTo: Date): Single<List<ClockOnShiftDto>> {
        val employeeId = currentUser.employeeId
                ?: return Single.error(WorkZoneThrowable("nor supported"))
        return mShiftService.getShiftList(employeeId, dateFrom, dateTo)
                .subscribeOn(mIoScheduler)
    }

    override fun markNotesAsRead(shiftId: Long, noteIdList: List<Long>): Completable {
        val employeeId = currentUser.employeeId
                ?: return Completable.error(WorkZoneThrowable("nor supported"))
        return mShiftService.markNoteAsRead(employeeId, shiftId, noteIdList)
                .subscribeOn(mIoScheduler)
    }

    override fun watchClockOnDataNetworkSync(): Observable<Boolean> {
        val employeeId = currentUser.employeeId
                ?: return Observable.error(WorkZoneThrowable("nor supported"))
        return mShiftService.watchClockOnDataNetworkSync(employeeId)
    }

    override fun watchNearbyShiftsNetworkSync(): Observable<Boolean> {
        currentUser.employeeId ?: return Observable.error(WorkZoneThrowable("nor supported"))
        // employeeId is only checked here, never passed on.
        return mShiftService.watchNearbyShiftsNetworkSync()
    }

    /**
     * After fetching, the cache is rebuilt with clear set, so cached shifts whose day lies between
     * fromDate and toDate are dropped before the fresh ones are merged. Shifts removed on the
     * server thus vanish from the cache. toDate is passed before fromDate, which matches the range
     * test in addUpdateShiftList2.
     */
    override fun getShiftSummaries(fromDate: Date, toDate: Date): Single<ShiftList> {
        val employeeId = currentUser.employeeId
                ?: return Single.error(WorkZoneThrowable("nor supported"))
        return mShiftService.getShifts(employeeId, fromDate, toDate)
                .flatMap { newList ->
                    addUpdateShiftList2(EmployeeShiftList, newList, toDate, fromDate, true)
                }
                .subscribeOn(mIoScheduler)
    }

    override fun cancelShiftSwap(shiftId: Long): Completable {
        val employeeId = currentUser.employeeId
                ?: return Completable.error(WorkZoneThrowable("nor supported"))
        // Merges the shifts returned by the service into the cache before completing. An empty
        // shifts list leaves the cache alone.
        return mShiftService.cancelShiftSwap(employeeId, shiftId)
                .flatMap(this@ShiftRepositoryImpl2::addUpdateIfNeeded)
                .toCompletable()
                .subscribeOn(mIoScheduler)
    }

    override fun getShiftNotes(shiftId: Long): Single<ShiftNoteListDto> {
        val employeeId = currentUser.employeeId
                ?: return Single.error(WorkZoneThrowable("nor supported"))
        return mShiftService.getShiftNotes(employeeId, shiftId)
                .subscribeOn(mIoScheduler)
    }

    override fun watchShiftNotesNetworkSync(shiftId: Long): Observable<Boolean> {
        currentUser.employeeId ?: return Observable.error(WorkZoneThrowable("nor supported"))
        return mShiftService.watchShiftNotesNetworkSync(shiftId)
    }

    /**
     * Saves the note on the server only; no cached data is changed here.
     */
    override fun addShiftNote(shiftId: Long, note: String): Completable {
        val employeeId = currentUser.employeeId
                ?: return Completable.error(WorkZoneThrowable("nor supported"))
        return mShiftService.saveNote(employeeId, shiftId, note)
                .subscribeOn(mIoScheduler)
    }

    override fun getClockInData(): Observable<ClockInShiftData> {
        // fetchClockInData is both the loader and the writer: it stores each fetched value under
        // the same clockInData key being watched.
        return mObservableRepository.watchContent(ClockInShiftData::class.java, clockInData) {
            fetchClockInData(clockInData)
        }.subscribeOn(mIoScheduler)
    }

    override fun syncClockIn(): Completable {
        // Fetches and stores fresh clock-in data so getClockInData watchers pick it up; the
        // fetched value itself is dropped.
        return fetchClockInData(clockInData).toCompletable()
    }

    @Throws(IOException::class)
    override fun clockOn(data: ClockActionData): Completable {
        val employeeId = currentUser.employeeId
                ?: return Completable.error(WorkZoneThrowable("nor supported"))
        // doOnComplete runs only on success, so a failed clock-in is never tracked. The same
        // pattern holds for the four clock actions below.
        return mShiftService.clockIn(employeeId, data.toClockInDto())
                .doOnComplete { trackClockEvent(data, ClockShiftWithLocationEvent.ClockShiftWithLocationEventMethod.CLOCK_IN) }
                .subscribeOn(mIoScheduler)
    }

    @Throws(IOException::class)
    override fun endBreak(data: ClockActionData): Completable {
        val employeeId = currentUser.employeeId
                ?: return Completable.error(WorkZoneThrowable("nor supported"))
        return mShiftService.clockEndBreak(employeeId, data.toClockInDto())
                .doOnComplete { trackClockEvent(data, ClockShiftWithLocationEvent.ClockShiftWithLocationEventMethod.BREAK_END) }
                .subscribeOn(mIoScheduler)
    }

    @Throws(IOException::class)
    override fun clockOff(data: ClockActionData): Completable {
        val employeeId = currentUser.employeeId
                ?: return Completable.error(WorkZoneThrowable("nor supported"))
        return mShiftService.clockOut(employeeId, data.toClockInDto())
                .doOnComplete { trackClockEvent(data, ClockShiftWithLocationEvent.ClockShiftWithLocationEventMethod.CLOCK_OUT) }
                .subscribeOn(mIoScheduler)
    }

    @Throws(IOException::class)
    override fun startBreak(data: ClockActionData): Completable {
        val employeeId = currentUser.employeeId
                ?: return Completable.error(WorkZoneThrowable("nor supported"))
        return mShiftService.clockStartBreak(employeeId, data.toClockInDto())
                .doOnComplete { trackClockEvent(data, ClockShiftWithLocationEvent.ClockShiftWithLocationEventMethod.BREAK_START) }
                .subscribeOn(mIoScheduler)
    }

    @Throws(IOException::class)
    override fun discardShift(data: ClockActionData): Completable {
        val employeeId = currentUser.employeeId
                ?: return Completable.error(WorkZoneThrowable("nor supported"))
        return mShiftService.clockDiscard(employeeId, data.toClockInDto())
                .doOnComplete { trackClockEvent(data, ClockShiftWithLocationEvent.ClockShiftWithLocationEventMethod.DISCARD) }
                .subscribeOn(mIoScheduler)
    }

    override fun declineShifts(shiftIds: LongArray, reason: String): Completable {
        val employeeId = currentUser.employeeId
                ?: return Completable.error(WorkZoneThrowable("nor supported"))
        // Once the server accepts the decline, the declined ids are removed from the cached list.
        // If that cache step fails, the returned Completable fails too.
        return mShiftService.declineShift(employeeId, shiftIds, reason)
                .flatMap {
                    removeShiftsByIdAndFetch(EmployeeShiftList, shiftIds)
                }.toCompletable().subscribeOn(mIoScheduler)
    }

    override fun requestShiftSwap(shiftId: Long, candidate: ShiftSwapCandidateDto, note: String?): Completable {
        val employeeId = currentUser.employeeId
                ?: return Completable.error(WorkZoneThrowable("nor supported"))
        // The returned shifts are merged into the cache, and ignoreElement then drops the
        // response.
        return mShiftService.submitShiftSwap(shiftId, employeeId, candidate.id, note)
                .flatMap(this::addUpdateIfNeeded)
                .subscribeOn(mIoScheduler)
                .ignoreElement()
    }

    override fun acceptShifts(shiftIds: LongArray): Completable {
        val employeeId = currentUser.employeeId
                ?: return Completable.error(WorkZoneThrowable("nor supported"))
        // map { true } gives the chain a Boolean type so the error handler can return
        // SingleSource<Boolean>. The handler acts only when exactly one id was sent, the error is
        // a WrappingException and its message matches that text. In that case it removes the shift
        // from the cache and then fails with WrappedCauseException around the original error.
        return mShiftService.acceptShift(employeeId, shiftIds)
                .flatMap(this::addUpdateIfNeeded)
                .map { true }
                .onErrorResumeNext(Function<Throwable, SingleSource<Boolean>> { originalError ->
                    if (shiftIds.size == 1 &&
                            originalError is WrappingException &&
                            originalError.message == "Shift already accepted by another employee") {

                        // Individual shift, so remove it from the cache and pass a custom exception
                        removeShiftsByIdAndFetch(EmployeeShiftList, shiftIds)
                                .flatMap { Single.error<Boolean>(WrappedCauseException(originalError)) }
                    } else {
                        // Covers requests with several ids, other exception types and other
                        // messages alike.
                        Single.error<Boolean>(originalError)
                    }
                })
                .toCompletable()
                .subscribeOn(mIoScheduler)
    }

    override fun acceptShiftSwaps(shiftSwapIds: LongArray): Completable {
        val employeeId = currentUser.employeeId
                ?: return Completable.error(WorkZoneThrowable("nor supported"))
        // Shifts returned for the accepted swaps are merged into the cache.
        return mShiftService.acceptShiftSwap(employeeId, shiftSwapIds).flatMap(this::addUpdateIfNeeded)
                .toCompletable()
                .subscribeOn(mIoScheduler)
    }

    override fun declineShiftSwaps(shiftSwapIds: LongArray): Completable {
        val employeeId = currentUser.employeeId
                ?: return Completable.error(WorkZoneThrowable("nor supported"))
        // After the server call, entries whose id is in shiftSwapIds are filtered out of the
        // cached list.
        return mShiftService.declineShiftSwap(employeeId, shiftSwapIds)
                .flatMap {
                    removeShiftsByIdAndFetch(EmployeeShiftList, shiftSwapIds)
                }.toCompletable().subscribeOn(mIoScheduler)
    }

    override fun getSwapCandidates(shiftId: Long): Single<List<ShiftSwapCandidateDto>> {
        val employeeId = currentUser.employeeId
                ?: return Single.error(WorkZoneThrowable("nor supported"))
        return mShiftService.getSwapCandidates(employeeId, shiftId)
                .subscribeOn(mIoScheduler)
    }

    private fun getCurrentTimeCalendar(): Single<Calendar> {
        // defer makes each subscription read SessionPreferences afresh, rather than once when the
        // method is called.
        return Single.defer {
            Single.just(Calendar.getInstance().apply {
                time = SessionPreferences.getTimesheetEntryPeriodEnd()
            })
        }.subscribeOn(mIoScheduler)
    }

    /**
     * Stores each successful fetch under contentKey; both getClockInData and syncClockIn pass
     * clockInData.
     */
    private fun fetchClockInData(contentKey: String): Single<ClockInShiftData> {
        val employeeId = currentUser.employeeId
                ?: return Single.error(WorkZoneThrowable("nor supported"))
        return mShiftService.getClockInData(employeeId)
                .doOnSuccess(mObservableRepository.putConsumer(contentKey))
                .subscribeOn(mIoScheduler)
    }

    /**
     * Keeps shifts whose day (getStartOfDay of the parsed start) is neither before dateFrom nor
     * after dateTo, so both ends are inclusive. For example, with dateTo at a Sunday's midnight, a
     * shift starting at 09:00 that Sunday maps to that same midnight and is kept. A null parsed
     * start time throws at the !! and errors the stream.
     */
    private fun dateRangeFilter(dateFrom: Date, dateTo: Date): Function<ShiftList, ShiftList> {
        return Function { shiftList ->
            shiftList.copy(list = shiftList.list
                    .filter {
                        val date = DateUtils.getStartOfDay(ShiftTimeFormatter.parseStartTime(it)!!)

                        date.before(dateFrom).not() && date.after(dateTo).not()
                    })
        }
    }

    /**
     * Deletes all shift instances matching the given shiftIds from the cache
     */
    private fun removeShiftsByIdAndFetch(contentKey: String, shiftIds: LongArray): Single<ShiftList> {
        // Reads the current cached list once, drops every shift whose id is in shiftIds, and
        // writes the result back under the same key. If the store's stream completes without a
        // value, firstOrError signals NoSuchElementException instead.
        return mObservableRepository.observe(ShiftList::class.java, contentKey)
                .map { shiftList ->
                    val filtered = ArrayList<ShiftDto>()

                    // contains on a LongArray is a linear scan, so the cost grows with cache size
                    // times id count.
                    for (item in shiftList.list) {
                        if (shiftIds.contains(item.id).not()) {
                            filtered.add(item)
                        }
                    }

                    shiftList.copy(list = filtered)
                }
                .firstOrError()
                .doOnSuccess(mObservableRepository.putConsumer(contentKey))
    }

    private fun trackClockEvent(data: ClockActionData,
                                method: ClockShiftWithLocationEvent.ClockShiftWithLocationEventMethod) {
        // The location event needs all three fields. If latitude, longitude or the mock flag is
        // null, the plain event is sent instead, with the method mapped one to one.
        if (data.latitude != null && data.longitude != null && data.isLocationMock != null) {
            analytics.trackEvent(ClockShiftWithLocationEvent(
                    method, data.isLocationMock!!))
        } else {
            // The when is an expression over the enum, so it must be exhaustive. Adding a constant
            // to ClockShiftWithLocationEventMethod stops this from compiling until a mapping is
            // added.
            analytics.trackEvent(ClockShiftEvent(when (method) {
                ClockShiftWithLocationEvent.ClockShiftWithLocationEventMethod.CLOCK_IN -> ClockShiftEvent.ClockShiftEventMethod.CLOCK_IN
                ClockShiftWithLocationEvent.ClockShiftWithLocationEventMethod.CLOCK_OUT -> ClockShiftEvent.ClockShiftEventMethod.CLOCK_OUT
                ClockShiftWithLocationEvent.ClockShiftWithLocationEventMethod.BREAK_START -> ClockShiftEvent.ClockShiftEventMethod.BREAK_START
                ClockShiftWithLocationEvent.ClockShiftWithLocationEventMethod.BREAK_END -> ClockShiftEvent.ClockShiftEventMethod.BREAK_END
                ClockShiftWithLocationEvent.ClockShiftWithLocationEventMethod.DISCARD -> ClockShiftEvent.ClockShiftEventMethod.DISCARD
            }))
        }
    }

    /**
     * Merges item into the cached list stored under contentKey, optionally dropping cached shifts
     * inside the reset range first, and keeps the shifts closest to the centre of the range
     */
    private fun addUpdateShiftList2(contentKey: String,
                                    item: ShiftList,
                                    resetRangeDateFrom: Date,
                                    resetRangeDateTo: Date,
                                    clear: Boolean): Single<ShiftList> {
        // Upper bound on shifts kept after each merge; those farthest from the range centre are
        // dropped first.
        val CACHED_SHIFT_COUNT = 80

        // Steps: optionally clear the range from the cached list, merge item by id, and fall back
        // to item when the store emits nothing. Then keep the 80 shifts nearest the range centre
        // and store the result.
        return mObservableRepository.observe(ShiftList::class.java, contentKey)
                .map { shiftList ->
                    if (clear) {
                        val returnList2 = mutableListOf<ShiftDto>()

                        shiftList.list.forEach {
                            val date = DateUtils.getStartOfDay(ShiftTimeFormatter.parseStartTime(it)!!)

                            // A shift is dropped when its day lies between resetRangeDateTo and
                            // resetRangeDateFrom inclusive, so nothing is dropped unless
                            // resetRangeDateFrom is the later date. getShiftSummaries passes
                            // toDate there.
                            if (!(date >= resetRangeDateTo && date <= resetRangeDateFrom)) {
                                returnList2.add(it)
                            }
                        }

                        shiftList.copy(list = returnList2)
                    } else {
                        shiftList
                    }
                }
                .map { shiftList ->
                    val returnList = shiftList.list.toArrayList()

                    //if shift already exists in cached list update it
                    item.list.forEach {
                        var shiftExists = false

                        // A cached entry with the same id is replaced at its index. removeAt and
                        // add keep the size unchanged, and the break stops the loop before the
                        // altered list is read again. Only the first matching cached entry is
                        // replaced.
                        for(i in returnList.indices) {
                            if (returnList[i].id == it.id) {
                                returnList.removeAt(i)
                                // insert back in the same spot so the order doesn't change
                                returnList.add(i, it)

                                shiftExists = true

                                break
                            }
                        }

                        // New ids are appended. A later copy of an id already in item finds the
                        // appended one and replaces it, so duplicates in item collapse to the
                        // last.
                        if (!shiftExists) {
                            returnList.add(it)
                        }
                    }

                    shiftList.copy(list = returnList)
                }
                .defaultIfEmpty(item)
                .firstOrError()
                .map { shiftList ->
                    val returnList2 = shiftList.list.toArrayList().sortedBy {
                        // Sorts by the distance between the range midpoint and each shift's
                        // midpoint, in milliseconds. With range times 0 and 1,000,000 the centre
                        // is 500,000. A shift from 400,000 to 700,000 has midpoint 550,000
                        // (distance 50,000), so it sorts ahead of one from 900,000 to 1,100,000
                        // (midpoint 1,000,000, distance 500,000).
                        Math.abs((resetRangeDateFrom.time + resetRangeDateTo.time) / 2 -
                                (it.startTime.toCalendar().timeInMillis + it.endTime.toCalendar().timeInMillis) / 2)
                    }

                    // The stored list is in distance order, not time order, which is why
                    // getShiftList re-sorts it.
                    shiftList.copy(list = returnList2.subList(0, Math.min(returnList2.size, CACHED_SHIFT_COUNT)))
                }
                .doOnSuccess(mObservableRepository.putConsumer(contentKey))
    }

    /**
     * Refreshes the cached shift list with the returned shifts
     * and passes the original response through
     */
    private fun addUpdateIfNeeded(dto: AcceptDeclineMultipleShiftResponseDto): Single<AcceptDeclineMultipleShiftResponseDto> {
        // An empty shifts list skips the cache entirely. Otherwise the range runs from the first
        // shift's start to the last shift's end. Because clear is false, that range only sets the
        // centre used for trimming to 80. The original dto is returned after the store write.
        return if (dto.shifts.isNotEmpty()) {
            addUpdateShiftList2(EmployeeShiftList, ShiftList(dto.shifts),
                    dto.shifts[0].startTime.toDate(), dto.shifts[dto.shifts.size - 1].endTime.toDate(), false)
                    .map { dto }
        } else Single.just(dto)
    }
}
