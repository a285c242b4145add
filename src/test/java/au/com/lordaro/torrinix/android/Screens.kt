package au.com.lordaro.torrinix.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.PayrollBackend
import java.time.Duration

/**
 * Drives the screen a test shows, as the screen tests do with Robolectric's frames paused (the main
 * screen re-applies its branding on every layout): what is due on the main thread runs, then one
 * frame's layout of the shown screen's [lists], until a condition holds.
 */
class Screens(
    private val backend: PayrollBackend,
    private val lists: (Activity) -> List<View> = { listOfNotNull(it.findViewById(R.id.recycler_view)) }
) {
    var shown: Activity? = null

    fun idle() {
        ShadowLooper.idleMainLooper()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
        shown?.let(lists)?.forEach {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 4000)
        }
    }

    fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting; backend saw ${backend.requests}; shown: ${shown?.texts()}")
            Thread.sleep(20)
        }
    }

    /** Waits until [activity] has started an intent that is [wanted]; others it starts meanwhile are passed over. */
    fun waitForStarted(activity: Activity, wanted: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        waitFor {
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { if (found == null && wanted(it)) found = it }
            found != null
        }
        return found!!
    }

    /**
     * Taps the view [id] of the tab the main screen [home] shows until [done]: the bar puts a new
     * tab in place of the shown one when the business's settings change its tabs, and a tap on
     * the one replaced is lost with it. Each tab is tapped once, when [ready].
     */
    fun tapOnTab(home: FragmentActivity, id: Int, ready: (View) -> Boolean = { it.findViewById<View>(id)?.isShown == true }, done: () -> Boolean) =
        onEachTab(home, { tab -> tab.view?.let(ready) == true }, { tab -> tab.requireView().findViewById<View>(id).performClick() }, done)

    /** Does [tap] once on each tab the main screen [home] shows, when [ready], until [done] (see [tapOnTab]). */
    fun onEachTab(home: FragmentActivity, ready: (Fragment) -> Boolean, tap: (Fragment) -> Unit, done: () -> Boolean) {
        var tapped: Fragment? = null
        waitFor {
            val tab = home.supportFragmentManager.findFragmentById(R.id.main_frame)
            if (tab != null && tab !== tapped && ready(tab)) {
                tapped = tab
                tap(tab)
            }
            done()
        }
    }
}

fun View.allViews(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).allViews() } } ?: emptyList())

fun Activity.textViews(): List<TextView> = window.decorView.allViews().filterIsInstance<TextView>().filter { it.isShown }

/** Every text shown in the activity's views. */
fun Activity.texts(): List<String> = textViews().map { it.text.toString() }
