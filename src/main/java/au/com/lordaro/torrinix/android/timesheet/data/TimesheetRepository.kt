/*
 * Declares the timesheet data operations as RxJava types: a Completable reports only completion or
 * an error, a Single delivers one value or an error, and an Observable can emit any number of
 * values over time. Every watch method returns an Observable and every get, fetch, create and copy
 * method returns a Single, so a watch subscription can deliver repeated values rather than one
 * snapshot.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.leave.model.LeaveRequestDto
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.timesheet.ListTimesheet
import com.torrinix.service.timesheet.Timesheet
import au.com.lordaro.torrinix.android.view.applyto.ApplyToElement
import au.com.lordaro.torrinix.android.week.model.TimesheetWeek
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Calendar
import java.util.Date

interface TimesheetRepository {
    fun setEnterStartStop(enterStartStop: Boolean): Completable
    fun watchEnterStartStop(): Observable<Boolean>
    fun getTimesheetWeek(calendar: Calendar): Single<TimesheetWeek>
    fun fetchTimesheets(fromDate: Date, toDate: Date): Single<ListTimesheet>
    /**
     * Takes the same date range as fetchTimesheets, but as an Observable it can emit more than
     * once for that range.
     */
    fun watchTimesheets(fromDate: Date, toDate: Date): Observable<ListTimesheet>
    /**
     * Because this returns a Single of a whole list, the caller gets all resulting timesheets in
     * one emission, or one error in place of all of them.
     */
    fun createLeaveTimesheets(leaveRequest: LeaveRequestDto, leaveTimesheets: List<TimesheetPeriod>): Single<List<Timesheet>>
    fun getLeaveTimesheet(leaveRequest: LeaveRequestDto, leaveTimesheet: TimesheetPeriod): Single<Timesheet>
    fun copyTimesheets(fromDateCopy: Date, toDateCopy: Date, dayOffset: Int): Single<List<Timesheet>>
    /**
     * An override may not declare its own default for weekdays, because Kotlin takes the default
     * from this declaration. Any caller that omits the argument therefore passes null to the
     * implementation.
     */
    fun saveTimesheet(timesheet: Timesheet, weekdays: List<ApplyToElement>? = null): Completable
    fun watchImpossibleToSyncTimesheets(): Observable<List<Timesheet>>
    fun getImpossibleToSyncTimesheets(): Single<List<Timesheet>>
    fun syncTimesheets(syncLeave: Boolean): Single<List<Timesheet>>
    /**
     * As an Observable of Boolean, a subscriber may see this flag change over time for the given
     * range.
     */
    fun watchTimesheetNetworkSync(fromDate: Date, toDate: Date): Observable<Boolean>
    fun watchDraftsTimesheetsBetween(fromDate: Date, toDate: Date): Observable<List<Timesheet>>
    fun watchInvalidTimesheets(): Observable<List<Timesheet>>
    fun watchDraftsTimesheets(): Observable<List<Timesheet>>
    fun getDraftTimesheets(): Single<List<Timesheet>>
    fun getInvalidTimesheets(): Single<List<Timesheet>>
    fun markTimesheetSynched(id: Long): Completable
    /**
     * Takes ids rather than Timesheet objects, as does markTimesheetsAsDeleted, and as a
     * Completable it reports no per-id outcome, only completion or one error.
     */
    fun markTimesheetsSyncPending(timesheets: List<Long>): Completable
    fun getTimesheet(id: Long): Single<Timesheet>
    fun createDraftsFromShifts(shifts: List<ShiftDto>): Single<List<Timesheet>>
    fun markTimesheetsAsDeleted(timesheets: List<Long>): Completable
    fun watchSyncableTimesheets(): Observable<List<Timesheet>>
    fun watchPendingUploadTimesheets(): Observable<List<Timesheet>>
    fun watchInvalidAndImpossibleTimesheets(): Observable<List<Timesheet>>
}
