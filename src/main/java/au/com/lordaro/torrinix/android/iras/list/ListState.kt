/*
 * Possible states of the IRAS form list: empty, failed, or showing content.
 */
package au.com.lordaro.torrinix.android.iras.list

sealed class ListState {
  object Empty : ListState()

  class Error(error: Throwable?) : ListState()

  object Content : ListState()
}
