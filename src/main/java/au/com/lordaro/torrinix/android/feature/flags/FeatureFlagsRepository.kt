/*
 * Turns the dashboard stream into one Rx stream per feature flag. getFeatureFlags reads the
 * dashboard's features and substitutes a default FeatureFlagsDto when they are null, and every
 * other method maps that stream to a single field. The timesheet access string is turned into an
 * AccessLevel by the companion's toAccessLevel, which tests the aliases in a fixed order.
 */
package au.com.lordaro.torrinix.android.feature.flags

import android.util.Pair
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import com.torrinix.service.featureflags.FeatureFlagsDto
import io.reactivex.Observable
import io.reactivex.Scheduler

class FeatureFlagsRepository(mIoScheduler: Scheduler, private val dashboardUsecase: DashboardRepository) : FeatureFlagStreams {

    override fun getClockOffTime(): Observable<Int> {
        return getFeatureFlags()
                .map { it.clockOffWindowMinutes }
    }

    override fun watchAllowEmployeeOverrideTaxCodes(): Observable<Boolean> {
        return getFeatureFlags().map { it.allowEmployeeOverrideTaxCodes }
    }

    override fun observeFlagExpense(): Observable<Boolean> {
        return getFeatureFlags().map { it.canSeeExpenses }
    }

    override fun watchAllowEmployeeSelfEditing(): Observable<Boolean> {
        return getFeatureFlags().map { it.allowEmployeeSelfEditing }
    }

    override fun observeFlagSurvey(): Observable<Boolean> {
        return getFeatureFlags().map { it.allowEmployeeSatisfactionSurvey }
    }

    /**
     * distinctUntilChanged compares whole flag objects with equals, so derived streams can still
     * repeat a value: a change to an unrelated flag re-emits an unchanged boolean.
     */
    override fun getFeatureFlags(): Observable<FeatureFlagsDto> {
        // Falls back to default flags when the dashboard carries none
        return dashboardUsecase.observeDashboard()
                .map { it.features ?: FeatureFlagsDto() }
                .distinctUntilChanged()
    }

    override fun watchTimesheetsRequireWorkType(): Observable<Boolean> {
        return getFeatureFlags().map { it.timesheetsRequireWorkType }
    }

    /**
     * Each emitted access string is parsed by toAccessLevel, so the level follows dashboard
     * updates.
     */
    override fun observeManagerFlagsAccess(): Observable<AccessLevel> {
        return getFeatureFlags().map { flags ->
            toAccessLevel(flags.timesheetAccessLevel)
        }
    }

    override fun watchAllowEmployeesToUploadProfilePicture(): Observable<Boolean> {
        return getFeatureFlags().map { it.allowEmployeesToUploadProfilePicture }
    }

    override fun watchEmployeeMustAcceptShifts(): Observable<Boolean> {
        return getFeatureFlags().map { it.employeeMustAcceptShifts }
    }

    override fun watchTimesheetsRequireLocation(): Observable<Boolean> {
        return getFeatureFlags().map { it.timesheetsRequireLocation }
    }

    override fun watchAllowEmployeeToSwapShifts(): Observable<Boolean> {
        return getFeatureFlags().map { it.allowEmployeeToSwapShifts }
    }

    override fun watchClockOnRequirePhoto(): Observable<Boolean> {
        return getFeatureFlags().map { it.clockOnRequirePhoto }
    }

    override fun observeLeaveEditFlag(): Observable<Boolean> {
        return getFeatureFlags().map { it.canSeeLeaves }
    }

    /**
     * The first item is whether employees may set unavailability; the second is the unavailability
     * cut-off from the same flags object.
     */
    override fun observeFlagPair(): Observable<Pair<Boolean, Int>> {
        return getFeatureFlags()
                .map { Pair.create(it.allowEmployeeToSetUnavailability, it.unavailabilityCutOff) }
    }

    /**
     * A missing value counts as allowed, so absent flags give true rather than false.
     */
    override fun watchAllowToSelectHigherClassification(): Observable<Boolean> {
        return getFeatureFlags().map { it.allowToSelectHigherClassification ?: true }
    }

    override fun observeCanAutoSelect(): Observable<Boolean> {
        return getFeatureFlags().map { it.clockOnAllowEmployeeShiftSelection }
    }

    override fun watchAllowEmployeeToDeclineShifts(): Observable<Boolean> {
        return getFeatureFlags().map { it.allowEmployeeToDeclineShifts }
    }

    override fun watchShiftBidding(): Observable<Boolean> {
        return getFeatureFlags().map { it.shiftBidding }
    }

    /**
     * Emits the clock-on window minutes, while getClockOffTime emits the clock-off window.
     */
    override fun getRetryDelay(): Observable<Int> {
        return getFeatureFlags()
                .map { it.clockOnWindowMinutes }
    }

    override fun watchAllowEmployeeTimesheetsWithoutStartStopTimes(): Observable<Boolean> {
        return getFeatureFlags().map { it.allowEmployeeTimesheetsWithoutStartStopTimes }
    }

    companion object {

        // True when the value contains every alias, ignoring case; an empty list matches
        private fun matchesAll(value: String, list: List<String>): Boolean {
            // Matching is by substring, so "ReadWrite" is found inside a longer value such as
            // "EditKiosk,ReadWrite".
            return list.all { value.contains(it, ignoreCase = true) }
        }

        /**
         * Levels with more aliases are tried first. For example, "EditKiosk,ReadWrite" has both
         * FULL_ACCESS aliases and returns FULL_ACCESS; checking PARTIAL_READ_WRITE first would
         * return that instead.
         */
        fun toAccessLevel(accessLevel: String): AccessLevel {
            if (matchesAll(accessLevel, AccessLevel.FULL_ACCESS.aliases)) {
                return AccessLevel.FULL_ACCESS
            }
            if (matchesAll(accessLevel, AccessLevel.PARTIAL_READ_WRITE.aliases)) {
                return AccessLevel.PARTIAL_READ_WRITE
            }
            // This is checked before the single clock-on and kiosk checks. Otherwise a value
            // holding both "EditTorriNixClockOnOff" and "EditKiosk" would stop at
            // READ_AND_EDIT_CLOCK_ON.
            if (matchesAll(accessLevel, AccessLevel.READ_AND_EDIT_CLOCK_ON_AND_KIOSK.aliases)) {
                return AccessLevel.READ_AND_EDIT_CLOCK_ON_AND_KIOSK
            }
            if (matchesAll(accessLevel, AccessLevel.READ_AND_EDIT_CLOCK_ON.aliases)) {
                return AccessLevel.READ_AND_EDIT_CLOCK_ON
            }
            if (matchesAll(accessLevel, AccessLevel.READ_AND_EDIT_KIOSK.aliases)) {
                return AccessLevel.READ_AND_EDIT_KIOSK
            }
            if (matchesAll(accessLevel, AccessLevel.READ_ONLY.aliases)) {
                return AccessLevel.READ_ONLY
            }
            // Anything that matches no alias set ends here, including "Disabled", since DISABLED's
            // alias is never tested.
            return AccessLevel.DISABLED
        }
    }
}
