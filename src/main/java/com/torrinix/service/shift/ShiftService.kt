/*
 * Declares the shift, clock and swap operations as RxJava types, so callers compose them as
 * streams instead of getting values directly. Several reads come in pairs: a getter that returns a
 * snapshot in a Single, and a watch…NetworkSync method that returns an Observable<Boolean>,
 * sometimes taking fewer arguments than its getter. Clock actions all take an employee id and a
 * ClockInDto and return a Completable. Shift and swap decisions return a Single of
 * AcceptDeclineMultipleShiftResponseDto.
 */
package com.torrinix.service.shift

import com.torrinix.service.clockin.ClockInDto
import com.torrinix.service.clockin.ClockInShiftData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

interface ShiftService {

    fun getShifts(
        employeeId: Long,
        startDate: Date,
        endDate: Date
    ): Single<ShiftList>

    /**
     * Takes the same three arguments as getShifts, so callers can pair this stream with that read.
     */
    fun watchShiftsNetworkSync(
        employeeId: Long,
        startDate: Date,
        endDate: Date
    ): Observable<Boolean>

    fun getNearbyShifts(
        employeeId: Long,
        time: Date
    ): Single<List<ShiftDto>>

    /**
     * Takes no arguments, unlike getNearbyShifts, so it cannot be scoped to an employee or a time.
     */
    fun watchNearbyShiftsNetworkSync(): Observable<Boolean>

    /**
     * Returns an Observable, not a Single, so it may emit no shift, one or several;
     * getMatchingClockOff has the same shape.
     */
    fun getMatchingClockOn(
        employeeId: Long,
        timeNow: Date
    ): Observable<ShiftDto>

    fun getMatchingClockOff(
        employeeId: Long,
        timeNow: Date
    ): Observable<ShiftDto>

    fun getClockInData(
        employeeId: Long
    ): Single<ClockInShiftData>

    fun watchClockOnDataNetworkSync(
        employeeId: Long
    ): Observable<Boolean>

    /**
     * A Completable carries no result, so subscribers see only completion or an error; the four
     * clock calls below share this signature.
     */
    fun clockIn(
        employeeId: Long,
        clockInDto: ClockInDto
    ): Completable

    fun clockOut(
        employeeId: Long,
        clockInDto: ClockInDto
    ): Completable

    fun clockStartBreak(
        employeeId: Long,
        clockInDto: ClockInDto
    ): Completable

    fun clockEndBreak(
        employeeId: Long,
        clockInDto: ClockInDto
    ): Completable

    fun clockDiscard(
        employeeId: Long,
        clockInDto: ClockInDto
    ): Completable

    /**
     * Fetches a list of approved locations.
     */
    fun getApprovedLocations(
        employeeId: Long
    ): Single<ApprovedLocationList>

    fun getShiftNotes(
        employeeId: Long,
        shiftId: Long
    ): Single<ShiftNoteListDto>

    fun watchShiftNotesNetworkSync(
        shiftId: Long
    ): Observable<Boolean>

    fun markNoteAsRead(
        employeeId: Long,
        shiftId: Long,
        noteIdList: List<Long>
    ): Completable

    fun saveNote(
        employeeId: Long,
        shiftId: Long,
        note: String
    ): Completable

    /**
     * Takes the same arguments as getShifts but yields a plain list of ClockOnShiftDto instead of
     * a ShiftList.
     */
    fun getShiftList(
        employeeId: Long,
        startDate: Date,
        endDate: Date
    ): Single<List<ClockOnShiftDto>>

    /**
     * Takes a LongArray, so several shifts are decided in one call.
     */
    fun acceptShift(employeeId: Long, shiftIds: LongArray): Single<AcceptDeclineMultipleShiftResponseDto>

    fun declineShift(employeeId: Long, shiftIds: LongArray, reason: String): Single<AcceptDeclineMultipleShiftResponseDto>

    fun acceptShiftSwap(employeeId: Long, shiftSwapIds: LongArray): Single<AcceptDeclineMultipleShiftResponseDto>

    fun declineShiftSwap(employeeId: Long, shiftSwapIds: LongArray): Single<AcceptDeclineMultipleShiftResponseDto>

    /**
     * Takes a single swap id, yet returns the same multiple-response type as the batch calls.
     */
    fun cancelShiftSwap(employeeId: Long, shiftSwapId: Long): Single<AcceptDeclineMultipleShiftResponseDto>

    /**
     * Puts shiftId before employeeId, unlike the other methods, and all three ids are Long, so
     * swapped arguments still compile; note may be null.
     */
    fun submitShiftSwap(shiftId: Long, employeeId: Long, toEmployeeId: Long, note: String?): Single<AcceptDeclineMultipleShiftResponseDto>

    fun getSwapCandidates(employeeId: Long, shiftId: Long): Single<List<ShiftSwapCandidateDto>>
}
