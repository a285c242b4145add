/*
 * Holds one dashboard response for an employee: the latest payslip, next and current shift, leave,
 * expense and timesheet lookups, feature flags and several pending counts. Gson maps each of these
 * from the JSON key named in its @SerializedName. As a LoadResult subclass it also carries a
 * receive time and an error field, so the same type can carry a load failure instead of data.
 */
package com.torrinix.service.dashboard

import app.network.api.LoadResult
import com.google.gson.annotations.SerializedName
import com.torrinix.service.employee.TitleDto
import com.torrinix.service.expense.ExpenseCategoryListDto
import com.torrinix.service.expense.ExpensesSummaryDto
import com.torrinix.service.featureflags.FeatureFlagsDto
import com.torrinix.service.leave.model.LeaveBalanceDto
import com.torrinix.service.leave.model.LeaveCategoryDto
import com.torrinix.service.payslip.PaySlipDto
import com.torrinix.service.satisfaction.SatisfactionSurveyDto
import com.torrinix.service.shift.CurrentShiftDto
import com.torrinix.service.shift.ShiftConditionListDto
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.timesheet.ClassificationListDto
import com.torrinix.service.timesheet.LocationListDto
import com.torrinix.service.timesheet.StandardHoursDto
import com.torrinix.service.timesheet.TaxCodeListDto
import com.torrinix.service.timesheet.TimesheetsSummaryDto
import com.torrinix.service.timesheet.WorkTypeListDto

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor on
 * the JVM, and Gson can build through it, leaving any key absent from the JSON at its default.
 * Objects and lists default to null, counts to 0, isTerminated to false and region to "en-AU"; a
 * body of {"pendingShiftCount":2} yields pendingShiftCount 2 with every other field defaulted.
 * Some property names differ from their keys (shiftConditions feeds shiftConditionList, timesheets
 * feeds timesheetsSummary), so a property can be renamed without touching its annotation.
 * timeMsReceived and error are vars, so they can be set after the object is built.
 */
data class DashboardDto(

    @SerializedName("latestPayslip")
    val latestPayslip: PaySlipDto? = null,

    @SerializedName("nextShift")
    val nextShift: ShiftDto? = null,

    @SerializedName("shiftConditions")
    val shiftConditionList: ShiftConditionListDto? = null,

    @SerializedName("leaveBalances")
    val leaveBalances: List<LeaveBalanceDto>? = null,

    @SerializedName("leaveCategories")
    val leaveCategories: List<LeaveCategoryDto>? = null,

    @SerializedName("features")
    val features: FeatureFlagsDto? = null,

    @SerializedName("titles")
    val titles: List<TitleDto>? = null,

    @SerializedName("workTypes")
    val workTypes: WorkTypeListDto? = null,

    @SerializedName("locations")
    val locations: LocationListDto? = null,

    @SerializedName("classifications")
    val classificationList: ClassificationListDto? = null,

    @SerializedName("currentWeekSatisfactionSurvey")
    val currentWeekSatisfactionSurvey: SatisfactionSurveyDto? = null,

    @SerializedName("timesheets")
    val timesheetsSummary: TimesheetsSummaryDto? = null,

    @SerializedName("region")
    val region: String = "en-AU",

    @SerializedName("timesheetEntryPeriodEnd")
    val timesheetEntryPeriodEnd: String? = null,

    @SerializedName("expenseCategories")
    val expenseCategories: ExpenseCategoryListDto? = null,

    @SerializedName("expenses")
    val expenses: ExpensesSummaryDto? = null,

    @SerializedName("taxCodes")
    val taxCodes: TaxCodeListDto? = null,

    @SerializedName("pendingShiftCount")
    val pendingShiftCount: Int = 0,

    @SerializedName("proposedSwapCount")
    val proposedSwapCount: Int = 0,

    @SerializedName("biddableShiftCount")
    val biddableShiftCount: Int = 0,

    @SerializedName("currentShift")
    val currentShift: CurrentShiftDto? = null,

    @SerializedName("documentsRequiringAcknowledgementCount")
    val documentsRequiringAcknowledgementCount: Int = 0,

    @SerializedName("isTerminated")
    val isTerminated: Boolean = false,

    @SerializedName("googleMapsApiKey")
    val googleMapsApiKey: String? = null,

    @SerializedName("startDate")
    val startDate: String? = null,

    @SerializedName("standardHours")
    val standardHours: StandardHoursDto? = null,

    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null

) : LoadResult()
