/*
 * A Picasso Transformation that center-crops a bitmap to a square and draws it as an anti-aliased
 * circle on a new bitmap, leaving the corners undrawn.
 */
package au.com.lordaro.torrinix.android.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation
import kotlin.math.min

class CircleTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = min(source.width, source.height)

        // Example: 300 by 200 gives a size of 200 with x 50 and y 0, so 50 pixels are cropped from
        // each side.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        // createBitmap can hand back the source itself when no crop is needed. The source is
        // recycled only when it differs, because squaredBitmap is recycled further down.
        if (squaredBitmap != source) {
            source.recycle()
        }

        val bitmap = Bitmap.createBitmap(size, size, squaredBitmap.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true

        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)

        squaredBitmap.recycle()
        return bitmap
    }

    override fun key() = "circle"

}
