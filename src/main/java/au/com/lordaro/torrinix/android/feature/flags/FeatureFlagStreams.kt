package au.com.lordaro.torrinix.android.feature.flags

import android.util.Pair
import com.torrinix.service.featureflags.FeatureFlagsDto
import io.reactivex.Observable

/**
 * Flags are RxJava Observables, so subscribers get values as they change rather than a single
 * read.
 */
interface FeatureFlagStreams {

    fun observeTimesheetsEnabled(): Observable<Boolean>

    fun observeLeaveEnabled(): Observable<Boolean>

    fun observeRostersEnabled(): Observable<Boolean>

    fun observeExpensesEnabled(): Observable<Boolean>

    fun getFeatureFlags(): Observable<FeatureFlagsDto>

    fun observeClockInEnabled(): Observable<Boolean>

    fun observeAccessLevel(): Observable<AccessLevel>

    fun observePayslipsEnabled(): Observable<Boolean>

    fun observeDocumentsEnabled(): Observable<Boolean>

    fun observeShiftSwappingEnabled(): Observable<Boolean>

    fun observeAvailabilityEnabled(): Observable<Boolean>

    fun observeQualificationsEnabled(): Observable<Boolean>

    fun observeNotificationsEnabled(): Observable<Boolean>

    /**
     * This uses android.util.Pair, not Kotlin's Pair, so read first and second directly;
     * destructuring does not work.
     */
    fun observeFlagPair(): Observable<Pair<Boolean, Int>>

    fun observeManagerModeEnabled(): Observable<Boolean>

    fun observeTaskListEnabled(): Observable<Boolean>

    fun observeBiometricLoginEnabled(): Observable<Boolean>

    fun observePersonalDetailsEditEnabled(): Observable<Boolean>

    fun getRetryDelay(): Observable<Int>

    fun getMaxRetries(): Observable<Int>

    fun observeHelpLinkEnabled(): Observable<Boolean>
}
