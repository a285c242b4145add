/*
 * Holds KiwiSaver details read by Gson and turns the raw enrollment status into one of six status
 * constants and a display label. Both derived properties lowercase the raw value and compare it
 * with the lowercased constants, so matching ignores case. Any value that matches none of them
 * falls back to the unenrolled case. The class implements Serializable, so instances can go
 * through Java serialization.
 */
package com.torrinix.service.kiwisaver

import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KiwiSaverDetailsDto(
    @SerializedName("kiwiSaverEnrollmentStatus") private val enrollmentRawStatus: String = ENROLLMENT_STATUS_UN_ENROLLED,
    @SerializedName("kiwiSaverIneligibilityReason") val ineligibilityReason: String? = null,
    @SerializedName("employeeContribution") val employeeContribution: Float = 0.0f,
    @SerializedName("employerContribution") val employerContribution: Float = 0.0f,
    @SerializedName("optOutDate") val optOutDate: String? = null,
    @SerializedName("contributionHolidayFromDate") val contributionHolidayFromDate: String? = null,
    @SerializedName("contributionHolidayToDate") val contributionHolidayToDate: String? = null
) : Serializable {
    /**
     * Limits annotated strings to the six status constants for lint checks; with SOURCE retention
     * nothing is kept at runtime.
     */
    @StringDef(
        ENROLLMENT_STATUS_ENROLLED,
        ENROLLMENT_STATUS_OPT_IN,
        ENROLLMENT_STATUS_OPT_OUT,
        ENROLLMENT_STATUS_CONTRIBUTION_HOLIDAY,
        ENROLLMENT_STATUS_INELIGIBLE,
        ENROLLMENT_STATUS_UN_ENROLLED
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class EnrollmentStatus

    @EnrollmentStatus
    val enrollmentStatus: String
        get() = run {
            // Example: a raw value of "optout" matches the lowercased "OptOut" and returns
            // ENROLLMENT_STATUS_OPT_OUT, while "Pending" matches nothing and returns
            // ENROLLMENT_STATUS_UN_ENROLLED.
            val status = enrollmentRawStatus.toLowerCase()
            when (status) {
                ENROLLMENT_STATUS_ENROLLED.toLowerCase() -> ENROLLMENT_STATUS_ENROLLED
                ENROLLMENT_STATUS_OPT_IN.toLowerCase() -> ENROLLMENT_STATUS_OPT_IN
                ENROLLMENT_STATUS_OPT_OUT.toLowerCase() -> ENROLLMENT_STATUS_OPT_OUT
                ENROLLMENT_STATUS_CONTRIBUTION_HOLIDAY.toLowerCase() -> ENROLLMENT_STATUS_CONTRIBUTION_HOLIDAY
                ENROLLMENT_STATUS_INELIGIBLE.toLowerCase() -> ENROLLMENT_STATUS_INELIGIBLE
                else -> ENROLLMENT_STATUS_UN_ENROLLED
            }
        }

    val enrollmentStatusFriendlyName: String
        get() = run {
            val status = enrollmentRawStatus.toLowerCase()
            // Uses the same branches in the same order as enrollmentStatus, so each status has one
            // label; the Enroll constant is shown as "Automatically enroll".
            when (status) {
                ENROLLMENT_STATUS_ENROLLED.toLowerCase() -> "Automatically enroll"
                ENROLLMENT_STATUS_OPT_IN.toLowerCase() -> "Opt in"
                ENROLLMENT_STATUS_OPT_OUT.toLowerCase() -> "Opt out"
                ENROLLMENT_STATUS_CONTRIBUTION_HOLIDAY.toLowerCase() -> "Contribution holiday"
                ENROLLMENT_STATUS_INELIGIBLE.toLowerCase() -> "Ineligible"
                else -> "Not enrolled"
            }
        }

    /**
     * These are the exact spellings that enrollmentStatus returns; the raw value may use different
     * letter case.
     */
    companion object {
        const val ENROLLMENT_STATUS_ENROLLED = "Enroll"
        const val ENROLLMENT_STATUS_OPT_IN = "OptIn"
        const val ENROLLMENT_STATUS_OPT_OUT = "OptOut"
        const val ENROLLMENT_STATUS_CONTRIBUTION_HOLIDAY = "ContributionHoliday"
        const val ENROLLMENT_STATUS_INELIGIBLE = "Ineligible"
        /**
         * Also the constructor default for enrollmentRawStatus.
         */
        const val ENROLLMENT_STATUS_UN_ENROLLED = "Unenrolled"
    }
}
