package au.com.lordaro.torrinix.android.shiftdetail.di

import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.model.ShiftDetailPresenter
import au.com.lordaro.torrinix.android.shift.leave.ShiftApi
import com.torrinix.service.shift.ShiftDto
import io.reactivex.Scheduler

/**
 * Provides the detail's presenter for the shift shown, or for the shift id it was opened with.
 */
class ShiftModule(private val shift: ShiftDto?, private val shiftRequestId: Long?) {
    fun provideShiftDetailPresenter(shiftApi: ShiftApi, featureFlags: FeatureFlagStreams, uiScheduler: Scheduler): ShiftDetailPresenter =
        ShiftDetailPresenter(shift, shiftRequestId, shiftApi, featureFlags, uiScheduler)
}
