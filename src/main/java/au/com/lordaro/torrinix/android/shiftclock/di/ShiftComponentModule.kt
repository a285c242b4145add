package au.com.lordaro.torrinix.android.shiftclock.di

import au.com.lordaro.torrinix.android.clocking.presenter.ClockBreakShiftPresenter
import com.torrinix.service.shift.CurrentShiftDto

/** The break screen's presenter, for the shift [currentShift]. */
class ShiftComponentModule(private val currentShift: CurrentShiftDto) {

    fun providePresenter() = ClockBreakShiftPresenter(currentShift)
}
