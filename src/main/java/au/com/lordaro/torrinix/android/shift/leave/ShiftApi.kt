/*
 * Declares the shift operations the app calls, all as RxJava types: one-shot fetches return
 * Single, streamed data returns Observable, and actions that only succeed or fail return
 * Completable. Several watch methods emit only Boolean values and take the same shift id or date
 * range as the matching reads, such as getShiftNotes and getShiftList. Clock actions take a
 * ClockActionData.
 */
package au.com.lordaro.torrinix.android.shift.leave

import au.com.lordaro.torrinix.android.model.DateRange
import au.com.lordaro.torrinix.android.shift.model.ClockActionData
import com.torrinix.service.clockin.ClockInShiftData
import com.torrinix.service.shift.ClockOnShiftDto
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.shift.ShiftList
import com.torrinix.service.shift.ShiftNoteListDto
import com.torrinix.service.shift.ShiftSwapCandidateDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.util.Calendar
import java.util.Date

interface ShiftApi {
    /**
     * Takes a start and an end Date; nothing in the signature requires start to come before end.
     */
    fun getShiftSummaries(startTime: Date, endTime: Date): Single<ShiftList>

    fun getMatchingClockOn(): Observable<ShiftDto>

    fun watchShiftNotesNetworkSync(shiftId: Long): Observable<Boolean>

    fun watchNearbyShiftsNetworkSync(): Observable<Boolean>

    fun getMatchingClockOff(): Observable<ShiftDto>

    fun getClockOnShift(date: Date): Observable<ClockOnShiftDto>

    /**
     * Accepts several shifts in one call, given as a LongArray of ids.
     */
    fun acceptShifts(shiftIdList: LongArray): Completable

    /**
     * One reason string covers the whole batch of ids.
     */
    fun declineShifts(shiftIdList: LongArray, reason: String): Completable

    fun getShiftNotes(shiftId: Long): Single<ShiftNoteListDto>

    fun cancelShiftSwap(shiftId: Long): Completable

    fun getNearbyShifts(): Single<List<ShiftDto>>

    fun getDateRange(calendar: Calendar): Single<DateRange>

    /**
     * Takes ShiftSwap ids, not shift ids, like acceptShiftSwaps.
     */
    fun declineShiftSwaps(shiftSwapIds: LongArray): Completable

    fun acceptShiftSwaps(shiftSwapIds: LongArray): Completable

    fun watchClockOnDataNetworkSync(): Observable<Boolean>

    @Throws(IOException::class)
    fun discardShift(clockData: ClockActionData): Completable

    fun syncClockIn(): Completable

    @Throws(IOException::class)
    fun clockOn(clockData: ClockActionData): Completable

    @Throws(IOException::class)
    fun clockOff(clockData: ClockActionData): Completable

    @Throws(IOException::class)
    fun startBreak(clockData: ClockActionData): Completable

    @Throws(IOException::class)
    fun endBreak(clockData: ClockActionData): Completable

    fun getClockInData(): Observable<ClockInShiftData>

    fun markNotesAsRead(shiftId: Long, noteIdList: List<Long>): Completable

    fun getSwapCandidates(shiftId: Long): Single<List<ShiftSwapCandidateDto>>

    /**
     * The message may be null.
     */
    fun requestShiftSwap(shiftId: Long, candidate: ShiftSwapCandidateDto, message: String?): Completable

    fun addShiftNote(shiftId: Long, note: String): Completable

    /**
     * Unlike getShiftSummaries, which returns one Single result for a date range, this returns an
     * Observable over a date range.
     */
    fun getShiftList(startDate: Date, endDate: Date): Observable<ShiftList>

    /**
     * ApprovedLocationList is named by its full package because it is not imported.
     */
    fun getApprovedLocations2(): Observable<com.torrinix.service.shift.ApprovedLocationList>

    /**
     * Takes the same start and end dates as getShiftList.
     */
    fun watchShiftsNetworkSync(startDate: Date, endDate: Date): Observable<Boolean>
}
