/*
 * Wraps the roster and main network APIs for shift work: fetching shifts, accepting, declining and
 * swapping them, clock actions, clock-in reference data, approved locations and shift notes. Read
 * calls for shifts, nearby shifts, clock-in data and notes chain reportSyncStatus with a
 * BehaviorSubject<Boolean> taken from a shared string-keyed map. The matching watch method returns
 * that same subject, so observers see the status of the latest fetch for that key. Subjects are
 * created lazily with false on first use from either side. Most shift-returning results pass
 * through enhanceData, which stamps the requesting employee id onto any pending swap.
 */
package com.torrinix.service.shift

import app.network.api.TorrinixApi
import app.network.api.wrapApiCall
import app.date.DateUtils
import app.datetime.DatePattern
import app.datetime.prettyPrint
import app.error.AppException
import app.date.reportSyncStatus
import com.torrinix.service.clockin.ClockInDto
import com.torrinix.service.clockin.ClockInShiftData
import com.torrinix.service.clockin.ShiftNoteDto
import com.torrinix.service.clockin.ShiftNoteStateDto
import com.torrinix.service.roster.RosterApi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

/**
 * The sync map is passed in and written to here, so every holder of the same map sees the subjects
 * this class creates, and a subject persists for as long as its map entry does.
 */
class ShiftServiceImpl constructor(private val mTorriNixAPI: TorrinixApi, private val rosterApi: RosterApi,
                                   private val mapKeyPublisherNetworkSync: HashMap<String, BehaviorSubject<Boolean>>) : ShiftService {

    /**
     * The key is built only from the date range, so any employeeId with the same fromDate and
     * toDate gets the subject that getShifts reports into for that range.
     */
    override fun watchShiftsNetworkSync(employeeId: Long, fromDate: Date, toDate: Date): Observable<Boolean> {
        return getShiftNetworkSync(fromDate, toDate)
    }

    override fun watchClockOnDataNetworkSync(employeeId: Long): Observable<Boolean> {
        return getClockOnDataNetworkSync()
    }

    /**
     * Each shiftId gets its own subject, matching the key getShiftNotes reports into.
     */
    override fun watchShiftNotesNetworkSync(shiftId: Long): Observable<Boolean> {
        return getShiftNotesNetworkSync(shiftId)
    }

    override fun watchNearbyShiftsNetworkSync(): Observable<Boolean> {
        return getNearbyShiftsNetworkSync()
    }

    override fun getShifts(employeeId: Long, fromDate: Date, toDate: Date): Single<ShiftList> {
        val fromDateString = DateUtils.isoDateFormat.format(fromDate)
        val toDateString = DateUtils.isoDateFormat.format(toDate)
        // The dates are formatted with DateUtils.isoDateFormat, both for the request and for the
        // sync key. The raw list is wrapped in a ShiftList, enhanced with the employee id, and the
        // outcome is then reported to the subject for this date range.
        return rosterApi.fetcShifts(employeeId, fromDateString, toDateString)
                .map { shifts -> ShiftList(shifts) }
                .mapEnhanceDateShiftListData(employeeId)
                .reportSyncStatus(getShiftNetworkSync(fromDate, toDate))
    }

    // One sync-state subject per key, created with "false" on first use
    private fun getShiftNetworkSync(fromDate: Date, toDate: Date): BehaviorSubject<Boolean> {
        val networkPublisherName = getNetworkSyncName(fromDate, toDate)
        // On a miss, the new subject starts at false and is stored before it is returned, so a
        // later watch or get call with the same key gets this instance rather than a fresh one.
        return mapKeyPublisherNetworkSync[networkPublisherName]
                ?: BehaviorSubject.createDefault(false).also { mapKeyPublisherNetworkSync[networkPublisherName] = it }
    }

    /**
     * For example, a range from one day to the next gives "shift " followed by the two formatted
     * dates joined by a hyphen; a different range, even one that overlaps, gets a separate
     * subject.
     */
    private fun getNetworkSyncName(fromDate: Date, toDate: Date) = "shift ${DateUtils.isoDateFormat.format(fromDate)}-${DateUtils.isoDateFormat.format(toDate)}"

    override fun getNearbyShifts(employeeId: Long, time: Date): Single<List<ShiftDto>> {
        val isoTime = time.prettyPrint(DatePattern.ISO_8601)
        // Enhancement runs before the sync report, and mapNotNull keeps only the non-null results
        // of enhanceData.
        return rosterApi.getNearbyShifts(employeeId, isoTime).mapEnhanceShiftList(employeeId).reportSyncStatus(getNearbyShiftsNetworkSync())
    }

    /**
     * This uses one fixed key, so all nearby-shift fetches share a single status regardless of
     * employee or time.
     */
    private fun getNearbyShiftsNetworkSync() = mapKeyPublisherNetworkSync["NearbyShifts"] ?: BehaviorSubject.createDefault(false).also { mapKeyPublisherNetworkSync["NearbyShifts"] = it }

    override fun acceptShift(employeeId: Long, shiftIds: LongArray): Single<AcceptDeclineMultipleShiftResponseDto> {
        // The path depends on the count. An empty array fails at once with an AppException and
        // makes no request. A single id uses the single-shift endpoint, whose response is reshaped
        // into the multi-shift DTO. With two or more ids, for example three, all of them are sent
        // in one ShiftWrapperDto to acceptShifts.
        val response = when (shiftIds.size) {
            0 -> Single.error<AcceptDeclineMultipleShiftResponseDto>(AppException("No id provided"))
            1 -> rosterApi.acceptShift(employeeId, shiftIds[0]).map {
                // When the single-shift response has no shift, the list is empty while the three
                // counts are still copied across.
                AcceptDeclineMultipleShiftResponseDto(it.shift?.let { shift -> listOf(shift) }
                        ?: emptyList(),
                        it.pendingShiftCount,
                        it.proposedSwapCount,
                        it.biddableShiftCount)
            }
            else -> rosterApi.acceptShifts(employeeId, ShiftWrapperDto(shiftIds.toList()))
        }
        // The enhancement map applies to whichever branch was chosen; in the empty case the error
        // simply passes through it.
        return response.mapEnhanceAcceptDeclineShiftList(employeeId)
    }

    override fun declineShift(employeeId: Long, shiftIds: LongArray, reason: String): Single<AcceptDeclineMultipleShiftResponseDto> {
        // Decline is the only bulk action here that sends a reason in the wrapper; it always uses
        // the multi-id endpoint, even for one id.
        return rosterApi.declineShifts(employeeId, ShiftWrapperDto(shiftIds.toList(), reason)).mapEnhanceAcceptDeclineShiftList(employeeId)
    }

    override fun acceptShiftSwap(employeeId: Long, shiftIds: LongArray): Single<AcceptDeclineMultipleShiftResponseDto> {
        return rosterApi.acceptSwap(employeeId, ShiftWrapperDto(shiftIds.toList())).mapEnhanceAcceptDeclineShiftList(employeeId)
    }

    override fun declineShiftSwap(employeeId: Long, shiftIds: LongArray): Single<AcceptDeclineMultipleShiftResponseDto> {
        return rosterApi.declineSwap(employeeId, ShiftWrapperDto(shiftIds.toList())).mapEnhanceAcceptDeclineShiftList(employeeId)
    }

    override fun submitShiftSwap(shiftId: Long, employeeId: Long, toEmployeeId: Long, note: String?): Single<AcceptDeclineMultipleShiftResponseDto> {
        // The current employee is sent as fromEmployeeId, while employeeId is also used for the
        // request itself and for enhancing the result.
        val proposal = ShiftSwapProposalDto(shiftId = shiftId, fromEmployeeId = employeeId, toEmployeeId = toEmployeeId, note = note)
        return rosterApi.submitShiftSwap(employeeId, proposal).mapEnhanceAcceptDeclineShiftList(employeeId)
    }

    override fun cancelShiftSwap(employeeId: Long, swapId: Long): Single<AcceptDeclineMultipleShiftResponseDto> {
        return rosterApi.cancelShiftSwap(employeeId, swapId).mapEnhanceAcceptDeclineShiftList(employeeId)
    }

    override fun getSwapCandidates(employeeId: Long, shiftId: Long): Single<List<ShiftSwapCandidateDto>> {
        return rosterApi.getShiftSwapCandidates(employeeId, shiftId)
    }

    override fun clockIn(employeeId: Long, dto: ClockInDto): Completable {
        // The five clock actions below are direct pass-throughs with no enhancement and no sync
        // reporting.
        return mTorriNixAPI.clockIn(employeeId, dto)
    }

    override fun clockOut(employeeId: Long, dto: ClockInDto): Completable {
        return mTorriNixAPI.clockOut(employeeId, dto)
    }

    override fun clockDiscard(employeeId: Long, dto: ClockInDto): Completable {
        return mTorriNixAPI.clockDiscard(employeeId, dto)
    }

    override fun clockStartBreak(employeeId: Long, dto: ClockInDto): Completable {
        return mTorriNixAPI.clockStartBreak(employeeId, dto)
    }

    override fun clockEndBreak(employeeId: Long, dto: ClockInDto): Completable {
        return mTorriNixAPI.clockEndBreak(employeeId, dto)
    }

    override fun saveNote(employeeId: Long, shiftId: Long, note: String): Completable {
        return rosterApi.saveNote(employeeId, shiftId, ShiftNoteDto(note))
    }

    override fun getClockInData(employeeId: Long): Single<ClockInShiftData> {
        // The response DTO is flattened into a ClockInShiftData. Each entity list is reduced to
        // its ids, and any null list becomes empty. wrapApiCall is applied before the outcome is
        // reported to the "Shift clock on" subject.
        return rosterApi.getShiftClockInData(employeeId)
                .map { clockInShiftDataDto ->
                    ClockInShiftData().also {
                        it.locationIdList = extractLocationIdList(clockInShiftDataDto)
                        it.workTypeIdList = extractWorkTypeIdList(clockInShiftDataDto)
                        it.classificationIdList = extractClassificationIdList(clockInShiftDataDto)
                        it.shiftConditionIdList = extractShiftConditionIdList(clockInShiftDataDto)
                        // A null locationShiftConditions becomes an empty ArrayList; otherwise it
                        // is copied with toList.
                        it.locationShiftConditions = clockInShiftDataDto.locationShiftConditions?.toList()
                                ?: ArrayList()
                    }
                }
                .wrapApiCall()
                .reportSyncStatus(getClockOnDataNetworkSync())
    }

    private fun getClockOnDataNetworkSync() = mapKeyPublisherNetworkSync["Shift clock on"] ?: BehaviorSubject.createDefault(false).also { mapKeyPublisherNetworkSync["Shift clock on"] = it }

    /**
     * The "ClockOnData" prefix plus shiftId keeps this key apart from the fixed "Shift clock on"
     * key used for clock-in data.
     */
    private fun getShiftNotesNetworkSync(shiftId: Long) = mapKeyPublisherNetworkSync["ClockOnData $shiftId"] ?: BehaviorSubject.createDefault(false).also { mapKeyPublisherNetworkSync["ClockOnData $shiftId"] = it }

    override fun getMatchingClockOn(employeeId: Long, time: Date): Observable<ShiftDto> {
        val isoTime = time.prettyPrint(DatePattern.ISO_8601)
        // Converting the Single to an Observable lets a response without a shift finish empty
        // instead of emitting null. When a shift is present, exactly one enhanced shift is
        // emitted.
        return rosterApi.getMatchingShiftClockOn(employeeId, isoTime)
                .toObservable()
                .flatMap {
                    it.shift?.let { shift ->
                        Observable.just(shift.enhanceData(ownerId = employeeId))
                    }
                            ?: Observable.empty()
                }
    }

    override fun getMatchingClockOff(employeeId: Long, time: Date): Observable<ShiftDto> {
        val isoTime = time.prettyPrint(DatePattern.ISO_8601)
        // Same shape as getMatchingClockOn, but against the clock-off endpoint.
        return rosterApi.getMatchingShiftClockOff(employeeId, isoTime)
                .toObservable()
                .flatMap {
                    it.shift?.let { shift ->
                        Observable.just(shift.enhanceData(ownerId = employeeId))
                    }
                            ?: Observable.empty()
                }
    }

    override fun getShiftList(employeeId: Long, timeFrom: Date, timeTo: Date): Single<List<ClockOnShiftDto>> {
        // Times here go through prettyPrint with DatePattern.ISO_8601, unlike getShifts, which
        // uses DateUtils.isoDateFormat.
        val isoFromTime = timeFrom.prettyPrint(DatePattern.ISO_8601)
        val isoToTime = timeTo.prettyPrint(DatePattern.ISO_8601)
        // The ClockOnShiftDto list is returned as received, with no enhancement or sync reporting.
        return rosterApi.getShiftList(employeeId, ShiftParamDto(fromDate = isoFromTime, todate = isoToTime))
    }

    override fun getApprovedLocations(employeeId: Long): Single<ApprovedLocationList> {
        return mTorriNixAPI.getApprovedLocations(employeeId)
                .map {
                    // Only the id of each returned location is kept, read by index in response
                    // order; duplicates are kept as they are.
                    val list: MutableList<Long> = ArrayList()
                    for (i in 0 until it.size) {
                        list.add(it.get(i).id)
                    }
                    ApprovedLocationList(list)
                }
                .wrapApiCall()
    }

    override fun getShiftNotes(employeeId: Long, shiftId: Long): Single<ShiftNoteListDto> {
        // The outcome is reported to the per-shift subject that watchShiftNotesNetworkSync
        // exposes.
        return rosterApi.getShiftNotes(employeeId, shiftId, false).reportSyncStatus(getShiftNotesNetworkSync(shiftId))
    }

    override fun markNoteAsRead(employeeId: Long, shiftId: Long, noteIdList: List<Long>): Completable {
        return rosterApi.markShiftNotesAsRead(employeeId, shiftId, ShiftNoteStateDto(noteIdList = noteIdList))
    }

    /**
     * Each extract helper maps a nullable list of entities to their ids, so a null list and an
     * empty list both yield an empty list.
     */
    private fun extractLocationIdList(clockInShiftData: ClockInShiftDataDto): List<Long> {
        return clockInShiftData.locations?.map { location -> location.id } ?: emptyList()
    }

    private fun extractWorkTypeIdList(clockInShiftData: ClockInShiftDataDto): List<Long> {
        return clockInShiftData.workTypes?.map { workType -> workType.id } ?: emptyList()
    }

    private fun extractClassificationIdList(clockInShiftData: ClockInShiftDataDto): List<Long> {
        return clockInShiftData.classifications?.map { classification -> classification.id } ?: emptyList()
    }

    private fun extractShiftConditionIdList(clockInShiftData: ClockInShiftDataDto): List<Long> {
        return clockInShiftData.shiftConditions?.map { shiftCondition -> shiftCondition.id }
                ?: emptyList()
    }
}

/**
 * mapNotNull drops any entry whose enhanceData result is null, which happens only for a null
 * element; copy keeps every other field of the wrapper.
 */
private fun Single<ShiftList>.mapEnhanceDateShiftListData(employeeId: Long): Single<ShiftList> =
        this.map { wrapper ->
            wrapper.copy(list = wrapper.list.mapNotNull { dto -> dto.enhanceData(employeeId) })
        }

/**
 * Only the shifts list is enhanced; the counts in the response are carried over unchanged by copy.
 */
private fun Single<AcceptDeclineMultipleShiftResponseDto>.mapEnhanceAcceptDeclineShiftList(employeeId: Long): Single<AcceptDeclineMultipleShiftResponseDto> =
        this.map { wrapper ->
            wrapper.copy(shifts = wrapper.shifts.mapNotNull { dto -> dto.enhanceData(employeeId) })
        }

private fun Single<ShiftDto>.mapEnhanceShift(employeeId: Long): Single<ShiftDto> =
        this.map { dto -> dto.enhanceData(employeeId)!! }

/**
 * This is the plain-list version used by getNearbyShifts, again skipping null entries.
 */
private fun Single<List<ShiftDto>>.mapEnhanceShiftList(employeeId: Long): Single<List<ShiftDto>> =
        this.map { wrapper -> wrapper.mapNotNull { dto -> dto.enhanceData(employeeId) } }

// Copies the shift, tagging its pending swap (if any) with the given employee id.
fun ShiftDto?.enhanceData(ownerId: Long) = this?.copy(pendingSwap = this.pendingSwap?.copy(currentEmployeeId = ownerId))
