/*
 * Turns global-layout callbacks on a toolbar view into an RxJava stream. startWatching registers
 * this object as the toolbar's OnGlobalLayoutListener, each callback pushes true into a subject,
 * and stopWatching removes the listener. Both calls need an activity whose layout contains the
 * toolbar id.
 */
package au.com.lordaro.torrinix.android.ui.toolbar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import au.com.lordaro.torrinix.android.R
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference

/**
 * Emits true on every global layout of the watched toolbar.
 */
class GlobalLayoutWatcher(@param:IdRes private  val toolbarResId: Int = R.id.toolbar) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * A BehaviorSubject replays the latest true to late subscribers, so they still learn that a
     * layout already happened.
     */
    private val layoutSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()

    val layoutEvents: Observable<Boolean> = layoutSubject

    private fun attachListener(activity: Activity) {
        activity.findViewById<View>(toolbarResId).viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private fun findToolbarGroup(activity: Activity): ViewGroup =
            activity.findViewById<ViewGroup>(toolbarResId)!!

    /**
     * The !! throws when the activity has no view with toolbarResId.
     */
    private fun detachListener(activity: Activity) {
        findToolbarGroup(activity).viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    fun stopWatching(activity: Activity) {
        detachListener(activity)
    }

    fun startWatching(activity: Activity) {
        val wActivity = WeakReference<Activity>(activity)
        attachListener(activity)
    }

    override fun onGlobalLayout() {
        layoutSubject.onNext(true)
    }
}
