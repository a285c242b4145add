package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.leave.model.LeaveRequestDto
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.timesheet.ListTimesheet
import com.torrinix.service.timesheet.Timesheet
import au.com.lordaro.torrinix.android.model.DateRange
import au.com.lordaro.torrinix.android.view.applyto.ApplyToElement
import i.a.b
import i.a.o
import i.a.s
import java.util.Calendar
import java.util.Date

interface TimesheetRepository {
    fun observeTimesheets(): o<List<Timesheet>>
    fun observeCurrentTimesheets(): o<List<Timesheet>>
    fun observeDraftTimesheets(): o<List<Timesheet>>
    fun observeTimesheetsBetween(date: Date, toDate: Date): o<List<Timesheet>>
    fun fetchTimesheet(id: Long): s<Timesheet>
    fun fetchTimesheetsCached(refresh: Boolean): s<List<Timesheet>>
    fun fetchUnsubmittedTimesheets(): s<List<Timesheet>>
    fun fetchTimesheetsPage(currentDate: Date, previousDate: Date, page: Int): s<List<Timesheet>>
    /**
     * An override may not declare its own default for applyTo, because Kotlin takes the default
     * from this declaration. Any caller that omits the argument therefore passes null to the
     * implementation.
     */
    fun saveTimesheet(timesheet: Timesheet, applyTo: List<ApplyToElement>? = null): b
    fun createLeaveTimesheet(leave: LeaveRequestDto, period: TimesheetPeriod): s<Timesheet>
    fun createLeaveTimesheets(leave: LeaveRequestDto, periods: List<TimesheetPeriod>): s<List<Timesheet>>
    fun deleteTimesheet(id: Long): b
    fun observeApprovedTimesheets(): o<List<Timesheet>>
    fun observeSubmittedTimesheets(): o<List<Timesheet>>
    fun observeAllTimesheets(): o<List<Timesheet>>
    fun submitTimesheets(ids: List<Long>): b
    fun deleteTimesheets(ids: List<Long>): b
    fun observeHasTimesheetsBetween(startDate: Date, endDate: Date): o<Boolean>
    fun getDayStatus(day: Calendar): s<DateRange>
    fun fetchAllTimesheets(): s<List<Timesheet>>
    fun createTimesheetsFromShifts(shifts: List<ShiftDto>): s<List<Timesheet>>
    fun observeEnabled(): o<Boolean>
    fun setAutoSubmit(enabled: Boolean): b
    fun loadTimesheets(startDate: Date, endDate: Date): s<ListTimesheet>
    fun refreshTimesheets(): s<List<Timesheet>>
    fun observeTimesheetList(fromDate: Date, toDate: Date): o<ListTimesheet>
}
