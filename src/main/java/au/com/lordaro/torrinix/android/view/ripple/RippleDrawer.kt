/*
 * Holds the running ripple waves for a host view. ripple appends a new wave. drawWaves is called
 * from the host's draw pass: it paints each live wave, drops expired ones and reports whether any
 * remain, so the host knows to keep scheduling redraws.
 */
package au.com.lordaro.torrinix.android.view.ripple

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.view.View
import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat
import java.util.Vector

internal class RippleDrawer(view: View) : Rippleable {

    private val waves: Vector<RippleWave> = Vector()
    private val interpolator: Interpolator
    private val paint: Paint

    init {

        // Software rendering on API 11 to 17
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        // Control point (0.2, 0.9) makes the curve rise steeply and then ease off, so the radius
        // grows quickly at first.
        interpolator = PathInterpolatorCompat.create(0.2f, 0.9f)

        // One paint is shared by every wave, and each wave sets its colour just before drawing.
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
    }

    fun drawWaves(canvas: Canvas): Boolean {
        val iterator = waves.iterator()

        while (iterator.hasNext()) {
            val wave = iterator.next()

            if (wave.isFinished()) {
                iterator.remove()
                continue
            }

            wave.draw(canvas)
        }

        return !waves.isEmpty()
    }

    override fun ripple() {

        val color = 0xA07ED321.toInt()
        val duration: Long = 350

        val wave = RippleWave(color, interpolator, duration, paint)
        waves.add(waves.size, wave)
    }
}
