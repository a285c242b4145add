/*
 * Carries the current shift's clock-on and break start times, a discard flag read from the JSON
 * key longShift, a shift id and a private raw status. getStatus maps that raw status to one of
 * four companion constants. The ShiftStatus annotation marks its return to those values.
 */
package com.torrinix.service.shift

import androidx.annotation.StringDef
import app.network.api.LoadResult
import com.google.gson.annotations.SerializedName

/**
 * @param canBeDiscarded Indicates if the shift could be discarded.
 */
data class CurrentShiftDto(

  @SerializedName("clockOnTimeUtc")
  val clockOnTimeUtc: String? = null,

  @SerializedName("breakStartTimeUtc")
  val breakStartTimeUtc: String? = null,

  @SerializedName("longShift")
  val canBeDiscarded: Boolean = false,

  @SerializedName("status")
  private val status: String? = null,

  @SerializedName("shiftId")
  val shiftId: Long = 0L,

  override var timeMsReceived: Long = 0L,
  override var error: Throwable? = null

) : LoadResult() {

  companion object {

    const val STATUS_NONE = "none"

    const val STATUS_CLOCKED_ON = "ClockedOn"

    const val STATUS_ON_BREAK = "OnBreak"

    const val STATUS_NOT_CLOCKED_ON = "NotClockedOn"

  }

  /**
   * SOURCE retention leaves this a lint-time check only, with nothing enforced at runtime.
   */
  @Retention(AnnotationRetention.SOURCE)
  @StringDef(STATUS_NONE, STATUS_CLOCKED_ON, STATUS_ON_BREAK, STATUS_NOT_CLOCKED_ON)
  annotation class ShiftStatus

  // Unknown or missing raw values are reported as STATUS_NONE
  @ShiftStatus
  fun getStatus(): String =
    when {
      // Matching ignores case, so a raw "clockedon" returns STATUS_CLOCKED_ON, while a null status
      // fails every branch.
      status.equals(STATUS_CLOCKED_ON, true) -> STATUS_CLOCKED_ON
      status.equals(STATUS_NOT_CLOCKED_ON, true) -> STATUS_NOT_CLOCKED_ON
      status.equals(STATUS_ON_BREAK, true) -> STATUS_ON_BREAK
      else -> STATUS_NONE
    }

}
