package au.com.lordaro.torrinix.android

import android.view.MotionEvent
import au.com.lordaro.torrinix.android.user.view.activity.EnterPinActivity
import org.junit.rules.ExternalResource

/** Taps each digit where the PIN screen's keypad shows it, running [afterEach] after each tap. */
fun EnterPinActivity.type(digits: String, afterEach: () -> Unit) {
    val keypad = binding.keypad
    val keys = keypad.binding.run {
        listOf(txtKey0, txtKey1, txtKey2, txtKey3, txtKey4, txtKey5, txtKey6, txtKey7, txtKey8, txtKey9)
    }
    val origin = IntArray(2).also { keypad.getLocationInWindow(it) }
    for (digit in digits) {
        val key = keys.single { it.text.toString() == digit.toString() }
        val at = IntArray(2).also { key.getLocationInWindow(it) }
        val x = (at[0] - origin[0] + key.width / 2).toFloat()
        val y = (at[1] - origin[1] + key.height / 2).toFloat()
        keypad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        keypad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        afterEach()
    }
}

/**
 * The host's part, as a class rule: Retrofit and OkHttp take the VM's name to know they run on
 * Android, where Retrofit hands enqueued calls' results to the main thread, as LogInFragment and
 * ForgotPasswordFragment expect. A class using it gets its own sandbox
 * (@Config(instrumentedPackages = ["retrofit2"])), so their platform is chosen afresh, after this
 * is set; other sandboxes see the JVM's name.
 */
class OnAndroidVm : ExternalResource() {
    private val vmName = System.getProperty("java.vm.name")

    override fun before() {
        System.setProperty("java.vm.name", "Dalvik")
    }

    override fun after() {
        System.setProperty("java.vm.name", vmName)
    }
}
