/*
 * A mutable list of leave requests as a LoadResult; receive time and error default to zero and
 * null.
 */
package au.com.lordaro.torrinix.android.leave.model

import app.network.api.LoadResult
import au.com.lordaro.torrinix.android.leave.model2.LeaveRequest

data class LeaveRequestManagerList(
  val list: MutableList<LeaveRequest> = ArrayList(),
  override var timeMsReceived: Long = 0,
  override var error: Throwable? = null
) : LoadResult()
