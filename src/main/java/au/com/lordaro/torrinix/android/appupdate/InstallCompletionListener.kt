package au.com.lordaro.torrinix.android.appupdate

import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import io.reactivex.CompletableEmitter

internal class InstallCompletionListener(
    private val emitter: CompletableEmitter
) : OnCompleteListener<Void> {

    /**
     * Fires when the task finishes, whether it succeeded or failed.
     */
    override fun onComplete(task: Task<Void>) = emitter.onComplete()
}
