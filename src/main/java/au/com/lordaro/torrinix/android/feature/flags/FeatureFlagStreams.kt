/*
 * Declares the reactive streams through which the app reads server feature flags and settings,
 * each as an RxJava Observable. Most streams carry one Boolean flag, a few carry an Int or an
 * AccessLevel, and getFeatureFlags carries the whole FeatureFlagsDto. Callers subscribe only to
 * the value they need.
 */
package au.com.lordaro.torrinix.android.feature.flags

import android.util.Pair
import com.torrinix.service.featureflags.FeatureFlagsDto
import io.reactivex.Observable

interface FeatureFlagStreams {

    /**
     * Minutes before a shift's end in which clocking off is offered.
     */
    fun getClockOffTime(): Observable<Int>

    fun watchAllowEmployeeOverrideTaxCodes(): Observable<Boolean>

    fun observeFlagExpense(): Observable<Boolean>

    fun watchAllowEmployeeSelfEditing(): Observable<Boolean>

    fun observeFlagSurvey(): Observable<Boolean>

    fun getFeatureFlags(): Observable<FeatureFlagsDto>

    fun watchTimesheetsRequireWorkType(): Observable<Boolean>

    /**
     * The timesheet access level; DISABLED hides timesheets.
     */
    fun observeManagerFlagsAccess(): Observable<AccessLevel>

    fun watchAllowEmployeesToUploadProfilePicture(): Observable<Boolean>

    fun watchEmployeeMustAcceptShifts(): Observable<Boolean>

    fun watchTimesheetsRequireLocation(): Observable<Boolean>

    fun watchAllowEmployeeToSwapShifts(): Observable<Boolean>

    fun watchClockOnRequirePhoto(): Observable<Boolean>

    fun observeLeaveEditFlag(): Observable<Boolean>

    /**
     * Uses android.util.Pair, whose values are read through its first and second fields; the
     * implementation decides what the Boolean and the Int mean.
     */
    fun observeFlagPair(): Observable<Pair<Boolean, Int>>

    fun watchAllowToSelectHigherClassification(): Observable<Boolean>

    fun observeCanAutoSelect(): Observable<Boolean>

    fun watchAllowEmployeeToDeclineShifts(): Observable<Boolean>

    fun watchShiftBidding(): Observable<Boolean>

    /**
     * Minutes before a shift's start in which clocking on is offered.
     */
    fun getRetryDelay(): Observable<Int>

    fun watchAllowEmployeeTimesheetsWithoutStartStopTimes(): Observable<Boolean>
}
