package au.com.lordaro.torrinix.android.shift.di

import com.torrinix.service.shift.ShiftSwapCandidateDto

/**
 * What CreateShiftSwapActivity was opened with: the shift to swap and who may take it.
 */
class ShiftSwapArgs(val shiftId: Long, val candidates: List<ShiftSwapCandidateDto>)
