package au.com.lordaro.torrinix.android.shift.leave

import au.com.lordaro.torrinix.android.model.DateRange
import au.com.lordaro.torrinix.android.shift.model.ClockActionData
import com.torrinix.service.clockin.ClockInShiftData
import com.torrinix.service.shift.ClockOnShiftDto
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.shift.ShiftList
import com.torrinix.service.shift.ShiftNoteListDto
import com.torrinix.service.shift.ShiftSwapCandidateDto
import i.a.b
import i.a.o
import io.reactivex.Single
import java.io.IOException
import java.util.Calendar
import java.util.Date

/**
 * Remote shift and clock-in operations; each bulk accept, decline or cancel call takes its shift
 * ids as one LongArray.
 */
interface ShiftApi {
    fun getShiftSummaries(startTime: Date, endTime: Date): Single<ShiftList>

    fun getNextShift(): o<ShiftDto>

    fun isShiftAccepted(shiftId: Long): o<Boolean>

    fun isClockedOn(): o<Boolean>

    fun getActiveShift(): o<ShiftDto>

    fun getClockOnShift(date: Date): o<ClockOnShiftDto>

    fun acceptShifts(shiftIdList: LongArray): b

    fun declineShifts(shiftIdList: LongArray, reason: String): b

    fun getShiftNotes(shiftId: Long): Single<ShiftNoteListDto>

    fun deleteShift(shiftId: Long): b

    fun getAllShifts(): Single<List<ShiftDto>>

    fun getDateRange(calendar: Calendar): Single<DateRange>

    fun cancelShifts(shiftIdList: LongArray): b

    fun cancelShiftsAsync(shiftIdList: LongArray): b

    fun isClockedIn(): o<Boolean>

    @Throws(IOException::class)
    fun sendClockAction(clockData: ClockActionData): b

    fun syncClockIn(): b

    @Throws(IOException::class)
    fun clockOn(clockData: ClockActionData): b

    @Throws(IOException::class)
    fun clockOff(clockData: ClockActionData): b

    @Throws(IOException::class)
    fun startBreak(clockData: ClockActionData): b

    @Throws(IOException::class)
    fun endBreak(clockData: ClockActionData): b

    fun getClockInData(): o<ClockInShiftData>

    fun updateShiftConditions(shiftId: Long, conditionIds: List<Long>): b

    fun getSwapCandidates(shiftId: Long): Single<List<ShiftSwapCandidateDto>>

    /**
     * Candidate and message may both be null.
     */
    fun requestShiftSwap(shiftId: Long, candidate: ShiftSwapCandidateDto?, message: String?): b

    fun addShiftNote(shiftId: Long, note: String): b

    fun getShiftList(startDate: Date, endDate: Date): o<ShiftList>

    fun getApprovedLocations2(): o<com.torrinix.service.shift.ApprovedLocationList?>

    /**
     * The range is given by startDate and endDate, the same shape as getShiftList.
     */
    fun hasShiftsBetween(startDate: Date, endDate: Date): o<Boolean>
}
