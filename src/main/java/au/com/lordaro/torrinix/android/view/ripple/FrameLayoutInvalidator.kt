/*
 * Runnable posted by RippleFrameLayout that invalidates it to draw the next ripple frame.
 */
package au.com.lordaro.torrinix.android.view.ripple

internal class FrameLayoutInvalidator(private val view: RippleFrameLayout) : Runnable {

    override fun run() {
        view.invalidate()
    }
}
