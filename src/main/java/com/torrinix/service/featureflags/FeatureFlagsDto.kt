/*
 * Holds the feature flags read from JSON through Gson, covering employee self-service permissions,
 * shift handling, timesheet and clock-on rules, plus the load fields inherited from LoadResult.
 * Each property maps to its JSON key through @SerializedName. A few Kotlin names differ from their
 * keys, for example allowEmployeeLeaveSelfService becomes canSeeLeaves and essTimesheetSetting
 * becomes timesheetAccessLevel, so search by the key when matching server fields.
 */
package com.torrinix.service.featureflags

import app.network.api.LoadResult
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson can then build the object and keep the defaults for any key the JSON omits. A payload with
 * only shiftBidding true yields shiftBidding true, every other Boolean false, both window minutes
 * and unavailabilityCutOff 0, and timesheetAccessLevel "Disabled".
 * allowToSelectHigherClassification alone stays nullable, so an absent key gives null rather than
 * false. timeMsReceived and error are mutable overrides, so they can be set after parsing.
 */
data class FeatureFlagsDto(
    @SerializedName("allowEmployeeLeaveSelfService")
    val canSeeLeaves: Boolean = false,

    @SerializedName("allowEmployeeSelfEditing")
    val allowEmployeeSelfEditing: Boolean = false,

    @SerializedName("allowEmployeeToSetUnavailability")
    val allowEmployeeToSetUnavailability: Boolean = false,
    @SerializedName("unavailabilityCutOff")
    val unavailabilityCutOff: Int = 0,

    @SerializedName("allowEmployeeToDeclineShifts")
    val allowEmployeeToDeclineShifts: Boolean = false,
    @SerializedName("employeeMustAcceptShifts")
    val employeeMustAcceptShifts: Boolean = false,

    @SerializedName("allowEmployeeSuperFundSelfService")
    val allowEmployeeSuperFundSelfService: Boolean = false,

    @SerializedName("allowEmployeeBankAccountSelfService")
    val allowEmployeeBankAccountSelfService: Boolean = false,

    @SerializedName("allowEmployeeSatisfactionSurvey")
    val allowEmployeeSatisfactionSurvey: Boolean = false,

    @SerializedName("allowEmployeesToViewAllApprovedLeave")
    val allowEmployeesToViewAllApprovedLeave: Boolean = false,

    @SerializedName("allowEmployeeRosteringSelfService")
    val allowEmployeeRosteringSelfService: Boolean = false,

    @SerializedName("allowEmployeesToUploadProfilePicture")
    val allowEmployeesToUploadProfilePicture: Boolean = false,

    @SerializedName("allowEmployeeExpensesSelfService")
    val canSeeExpenses: Boolean = false,

    @SerializedName("allowEmployeeOverrideTaxCodes")
    val allowEmployeeOverrideTaxCodes: Boolean = false,

    @SerializedName("allowEmployeeToSwapShifts")
    val allowEmployeeToSwapShifts: Boolean = false,

    @SerializedName("allowToSelectHigherClassification")
    val allowToSelectHigherClassification: Boolean? = null,
    @SerializedName("essTimesheetSetting")
    val timesheetAccessLevel: String = "Disabled",
    @SerializedName("allowEmployeeTimesheetsWithoutStartStopTimes")
    val allowEmployeeTimesheetsWithoutStartStopTimes: Boolean = false,
    @SerializedName("enableTorriNixClockOn")
    val enableTorriNixClockOn: Boolean = false,
    @SerializedName("clockOnCanSpecifyHigherClassification")
    val clockOnCanSpecifyHigherClassification: Boolean = false,
    @SerializedName("timesheetsRequireWorkType")
    val timesheetsRequireWorkType: Boolean = false,
    @SerializedName("timesheetsRequireLocation")
    val timesheetsRequireLocation: Boolean = false,
    @SerializedName("clockOnRequirePhoto")
    val clockOnRequirePhoto: Boolean = false,
    @SerializedName("clockOnWindowMinutes")
    val clockOnWindowMinutes: Int = 0,
    @SerializedName("clockOffWindowMinutes")
    val clockOffWindowMinutes: Int = 0,
    @SerializedName("clockOnAllowEmployeeShiftSelection")
    val clockOnAllowEmployeeShiftSelection: Boolean = false,

    @SerializedName("hasLeavingEmployeeForm")
    val hasLeavingEmployeeForm: Boolean = false,

    @SerializedName("shiftBidding")
    val shiftBidding: Boolean = false,

    // Load bookkeeping from the base result type
    override var timeMsReceived: Long = 0L,
    override var error: Throwable? = null,
) : LoadResult()
