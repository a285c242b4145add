/*
 * One expanding circle centred on the canvas and timed from its creation. draw fades the colour's
 * alpha and grows the radius along the interpolator toward half the canvas width, until isFinished
 * reports that the duration has passed.
 */
package au.com.lordaro.torrinix.android.view.ripple

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.animation.Interpolator

internal class RippleWave(private val color: Int, private val mInterpolator: Interpolator, private val duration: Long, private val mPaintBackground: Paint) {

    private val startTime = System.currentTimeMillis()

    private fun elapsedFraction(): Float {
        // Goes from 0 at creation to 1 once duration milliseconds have passed.
        return (System.currentTimeMillis() - startTime).toFloat() / duration
    }

    fun draw(canvas: Canvas) {

        if (isFinished()) return

        val elapsedFraction = elapsedFraction()

        val width = canvas.width
        val height = canvas.height

        // Alpha fades linearly with time; with a base alpha of 200, halfway through (fraction 0.5)
        // the wave is drawn at 100.
        val colorAlpha = ((1 - elapsedFraction) * Color.alpha(color)).toInt()
        val color = Color.argb(colorAlpha, Color.red(color), Color.green(color), Color.blue(color))

        mPaintBackground.color = color

        val centerX = width / 2
        val centerY = height / 2
        val radius = mInterpolator.getInterpolation(elapsedFraction) * (width / 2)

        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius, mPaintBackground)

    }

    fun isFinished(): Boolean {
        return System.currentTimeMillis() > startTime + duration
    }
}
