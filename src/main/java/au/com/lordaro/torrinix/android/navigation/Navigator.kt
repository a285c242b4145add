/*
 * Declares the navigation contract. Methods taking an Activity start a screen themselves. Methods
 * ending in Intent only build an Intent and return it for the caller to start. The fragment
 * methods return a new Fragment made through the given FragmentManager. getTimesheetActions reads
 * a value back out of an Intent.
 */
package au.com.lordaro.torrinix.android.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import au.com.lordaro.torrinix.android.model.DateRange
import au.com.lordaro.torrinix.android.timesheet.view.activity.ActionOnRequest

import com.torrinix.service.employee.EmployeeDto
import com.torrinix.service.leave.model.LeaveRequestDto
import com.torrinix.service.shift.CurrentShiftDto
import com.torrinix.service.timesheet.PublicHolidayDto
import com.torrinix.service.timesheet.Timesheet

import java.util.Date

interface Navigator {

    /**
     * This empty companion object gives Navigator.Companion as a receiver that extension members
     * can be declared on.
     */
    companion object

    fun clockOutShiftActivity(activity: Activity, shiftDto: CurrentShiftDto)

    fun clockBreakShiftActivity(activity: Activity, shiftDto: CurrentShiftDto)

    fun rosterListFragment(fragmentManager: FragmentManager): Fragment

    fun openShiftList(activity: Activity)

    fun openSettings(activity: Activity)

    fun employeeDetailsFragment(fragmentManager: FragmentManager): Fragment

    fun cameraIntent(context: Context): Intent

    fun unavailabilityListFragment(fragmentManager: FragmentManager): Fragment

    fun clockInShiftActivity(activity: Activity, shiftDto: CurrentShiftDto)

    fun emergencyContactsFragment(fragmentManager: FragmentManager): Fragment

    fun openShiftActivity(activity: Activity, id: Long)

    /**
     * Returns null when the Intent is null and also when it carries no actions.
     */
    fun getTimesheetActions(intent: Intent?): ActionOnRequest?

    fun superDetailsListFragment(fragmentManager: FragmentManager): Fragment

    fun kiwiSaverFragment(fragmentManager: FragmentManager): Fragment

    /**
     * isManager defaults to false here, and Kotlin overrides take this default, so callers of
     * NavigatorImpl that omit it also get false.
     */
    fun timesheetsListFragment(fragmentManager: FragmentManager, showTitle: Boolean, isManager: Boolean = false): Fragment

    /**
     * A null date means no default date is passed on to the screen.
     */
    fun addManagerUnavailabilityIntent(employeeList: List<EmployeeDto>, date: Date?): Intent

    fun editManagerUnavailabilityIntent(id: Long): Intent

    fun editTimesheetIntent(id: Long): Intent

    fun editManagerTimesheetIntent(id: Long): Intent

    fun addTimesheetIntent(date: Date, timesheet: Timesheet?): Intent

    fun addUnavailabilityIntent(): Intent

    fun editUnavailabilityIntent(id: Long): Intent

    fun createTimesheetOffLeaveIntent(leave: LeaveRequestDto, publicHolidays: List<PublicHolidayDto>, period: DateRange): Intent
}
