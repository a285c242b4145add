/*
 * Frame layout that draws ripple waves over its children. dispatchDraw paints the children first
 * and the waves on top, and while any wave survives it queues another invalidate 8 ms later.
 * ripple starts a wave with an immediate invalidate.
 */
package au.com.lordaro.torrinix.android.view.ripple

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.util.AttributeSet
import android.widget.FrameLayout

class RippleFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Rippleable {
    private var rippleDrawer: RippleDrawer? = null

    private val invalidateTask = FrameLayoutInvalidator(this)
    private val handler = Handler()

    init {
        initRippleDrawer()
    }

    private fun initRippleDrawer() {
        rippleDrawer = RippleDrawer(this)
    }

    private fun scheduleInvalidate(secondsFromNow: Long) {
        // Clearing the pending task before posting means that repeated calls keep only the latest
        // one.
        handler.removeCallbacks(invalidateTask)
        handler.postDelayed(invalidateTask, secondsFromNow)
    }

    override fun ripple() {
        rippleDrawer!!.ripple()
        scheduleInvalidate(0)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Keep redrawing while waves are still running
        if (rippleDrawer!!.drawWaves(canvas)) {
            scheduleInvalidate(8)
        }
    }
}
