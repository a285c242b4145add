/*
 * Text view that plays ripple waves behind its text. ripple adds a wave and posts an immediate
 * invalidate. Each onDraw paints the waves first and the text over them, then queues another
 * invalidate 8 ms later while any wave remains.
 */
package au.com.lordaro.torrinix.android.view.ripple

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.util.AttributeSet
import au.com.lordaro.torrinix.android.util.ui.FontTextView

class RippleFontTextView(context: Context, attrs: AttributeSet) : FontTextView(context, attrs), Rippleable {

    private var rippleDrawer: RippleDrawer? = null

    private val invalidateTask = FontTextViewInvalidator(this)
    private val handler = Handler()

    init {
        initRippleDrawer()
    }

    private fun initRippleDrawer() {
        rippleDrawer = RippleDrawer(this)
    }

    private fun scheduleInvalidate(secondsFromNow: Long) {
        // Removing the pending task first keeps at most one invalidate queued, so repeated calls
        // do not pile up frames.
        handler.removeCallbacks(invalidateTask)
        handler.postDelayed(invalidateTask, secondsFromNow)
    }

    override fun ripple() {
        rippleDrawer!!.ripple()
        scheduleInvalidate(0)
    }

    override fun onDraw(canvas: Canvas) {

        val shouldInvalidate = rippleDrawer!!.drawWaves(canvas)
        super.onDraw(canvas)

        // Keep redrawing while waves are still running
        if (shouldInvalidate) {
            scheduleInvalidate(8)
        }
    }
}
