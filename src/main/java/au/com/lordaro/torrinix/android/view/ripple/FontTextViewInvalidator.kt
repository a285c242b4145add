/*
 * Runnable posted by RippleFontTextView that invalidates the view to draw the next ripple frame.
 */
package au.com.lordaro.torrinix.android.view.ripple

internal class FontTextViewInvalidator internal constructor(private val view: RippleFontTextView) : Runnable {

    override fun run() {
        view.invalidate()
    }
}
