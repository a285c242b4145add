package au.com.lordaro.torrinix.android.shift.di

/**
 * What AcceptDeclineShiftsActivity was opened with: the shifts to accept or decline, the shifts
 * whose swap offered to me is answered, the biddable shifts, and whether to accept.
 */
class AcceptDeclineArgs(
    val shiftIds: LongArray,
    val shiftSwapIds: LongArray,
    val shiftBiddableIds: LongArray,
    val isAccept: Boolean,
    val showMessagingAsPlural: Boolean
)
