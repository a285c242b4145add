package au.com.lordaro.torrinix.android.view.common

import android.content.DialogInterface
import io.reactivex.disposables.Disposable

/**
 * Disposes every disposable passed in that is not yet disposed.
 */
internal class DisposeOnCancelListener(
  private val disposable: Array<out Disposable>) : DialogInterface.OnCancelListener {

  override fun onCancel(dialogInterface: DialogInterface?) {
    // An empty array makes cancel a no-op; such a dialog is not cancelable.
    disposable
        .filter { !it.isDisposed }
        .forEach { it.dispose() }
  }
}
