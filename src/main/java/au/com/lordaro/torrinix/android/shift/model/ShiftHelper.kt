package au.com.lordaro.torrinix.android.shift.model

object ShiftHelper
