/*
 * Supplies ShiftListPresenter to the shift list's component; the module itself holds nothing.
 */
package au.com.lordaro.torrinix.android.shifts.di

import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.model.ShiftListPresenter
import au.com.lordaro.torrinix.android.shift.leave.ShiftApi
import io.reactivex.Scheduler

/**
 * Provides the shift list's presenter.
 */
class ShiftModule {
    /**
     * Returns a new presenter on every call, built from the three dependencies passed in.
     */
    fun provideShiftListPresenter(shiftApi: ShiftApi, featureFlags: FeatureFlagStreams, uiScheduler: Scheduler): ShiftListPresenter =
        ShiftListPresenter(shiftApi, featureFlags, uiScheduler)
}
