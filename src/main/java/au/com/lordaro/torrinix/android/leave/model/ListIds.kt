/*
 * A loaded list of ids; by default empty, received at zero, no error.
 */
package au.com.lordaro.torrinix.android.leave.model

import app.network.api.LoadResult

data class ListIds(
  val list: List<Long> = emptyList(),
  override var timeMsReceived: Long = 0,
  override var error: Throwable? = null
) : LoadResult()
