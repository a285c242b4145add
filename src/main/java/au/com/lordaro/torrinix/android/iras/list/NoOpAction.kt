package au.com.lordaro.torrinix.android.iras.list

import io.reactivex.functions.Action

// Completion needs no handling; only errors are reported.
internal object NoOpAction : Action {
  /**
   * Deliberately empty; the same instance serves every subscription.
   */
  override fun run() {
  }
}
