package au.com.lordaro.torrinix.android.appupdate

import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import io.reactivex.CompletableEmitter

internal class InstallCompletionListener(
    private val emitter: CompletableEmitter
) : OnCompleteListener<Void> {

    /**
     * Fires when the task finishes, whether it succeeded or failed; only a success completes the
     * emitter, and a failure is left to the failure listener's onError.
     */
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) emitter.onComplete()
    }
}
