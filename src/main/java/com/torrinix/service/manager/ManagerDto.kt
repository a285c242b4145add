/*
 * Describes a manager's settings as received from the JSON API: name, optional branding, region,
 * permission flags, timesheet entry rules and the week's last day. Gson maps each field from a
 * JSON key through SerializedName. The extension in ManagerDtoKt turns endOfWeek into a Calendar
 * day, and ManagerService returns these records as a list.
 */
package com.torrinix.service.manager

import app.network.api.LoadResult
import com.google.gson.annotations.SerializedName
import com.torrinix.service.branding.BrandingDto

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor.
 * Permission flags missing from the payload stay false, region stays "en-AU" and endOfWeek stays
 * "Sunday".
 */
data class ManagerDto(
        @SerializedName("id") val id: Long = 0,
        @SerializedName("name") val name: String? = null,
        @SerializedName("branding") val branding: BrandingDto? = null,
        @SerializedName("region") val region : String = "en-AU",
        @SerializedName("isPayrollAdmin") val isPayrollAdmin :Boolean = false,
        @SerializedName("canApproveLeaveRequests") val canApproveLeaveRequests :Boolean = false,
        @SerializedName("canViewLeaveRequests") val canViewLeaveRequests :Boolean = false,
        @SerializedName("canApproveTimesheets") val canApproveTimesheets :Boolean = false,
        @SerializedName("canApproveExpenses") val canApproveExpenses :Boolean = false,
        @SerializedName("canViewExpenses") val canViewExpenses :Boolean = false,
        @SerializedName("canViewRosterShifts") val canViewRosterShifts :Boolean = false,
        @SerializedName("canManageRosterShifts") val canManageRosterShifts :Boolean = false,
        @SerializedName("timesheetsRequireWorkType") val timesheetsRequireWorkType : Boolean = false,
        @SerializedName("timesheetsRequireLocation") val timesheetsRequireLocation : Boolean = false,
        @SerializedName("allowEmployeeTimesheetsWithoutStartStopTimes") val allowEmployeeTimesheetsWithoutStartStopTimes : Boolean = false,
        @SerializedName("timesheetEntryPeriodEnd") val timesheetEntryPeriodEnd : String? = null,
        @SerializedName("canViewShiftCosts") val canViewShiftCosts : Boolean = false,
        @SerializedName("endOfWeek") val endOfWeek : String = "Sunday",
        override var timeMsReceived : Long = 0,
        override var error : Throwable? = null

) : LoadResult()
