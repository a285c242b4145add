/*
 * Loads an image file into a Bitmap, resizes it so its longer side matches a maximum, then
 * optionally flips it top to bottom and rotates it by an EXIF orientation code.
 * decodeOrientedImage runs these steps in that order, and each step replaces the bitmap with a new
 * one. Because scaling comes first, the flip and rotation work on the smaller image.
 */
package au.com.lordaro.torrinix.android.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.IOException

object BitmapUtils {

    /** Decode a Bitmap from a file and attempt to orient and mirror based on params */
    @Throws(IOException::class)
    fun decodeOrientedImage(imagePath: String, orientation: Int, mirror: Boolean): Bitmap {
        // decodeFile returns null for a missing or undecodable file, and that null becomes an
        // IOException here.
        var bitmap: Bitmap = BitmapFactory.decodeFile(imagePath)
                ?: throw IOException("Unable to open image")

        bitmap = scaleToFit(bitmap)

        if (mirror) {
            val matrix = Matrix()
            val verticalMirror = Matrix()
            // This matrix negates x. The 180 degree rotation that follows negates both x and y, so
            // the net effect keeps x and negates y, which flips the image top to bottom.
            verticalMirror.setValues(floatArrayOf(-1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f))
            matrix.postConcat(verticalMirror)

            // rotate top-bottom
            matrix.postRotate(180f)

            bitmap = Bitmap.createBitmap(bitmap,
                    0, 0,
                    bitmap.width, bitmap.height,
                    matrix, true)
        }
        bitmap = rotateByExif(bitmap, orientation)

        return bitmap
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun scaleToFit(originalBitmap: Bitmap, maxWidth: Int = 1000, maxHeight: Int = 1000): Bitmap {
        val width = originalBitmap.width
        val height = originalBitmap.height

        val scaledWidth: Int
        val scaledHeight: Int

        if (width > height) {
            // Example: 4000 by 3000 gives a ratio of 4 and a result of 1000 by 750. A 500 by 250
            // image gives a ratio of 0.5 and is enlarged to 1000 by 500.
            val widthRatio = width.toFloat() / maxWidth.toFloat()
            scaledWidth = maxWidth
            scaledHeight = (height / widthRatio).toInt()
        } else if (height > width) {
            val heightRatio = height.toFloat() / maxHeight.toFloat()
            scaledHeight = maxHeight
            scaledWidth = (width / heightRatio).toInt()
        } else {
            scaledWidth = maxWidth
            scaledHeight = maxHeight
        }

        return Bitmap.createScaledBitmap(originalBitmap, scaledWidth, scaledHeight, true)
    }

    fun rotateByExif(originalBitmap: Bitmap, orientation: Int): Bitmap {
        val matrix = Matrix()
        // Only the three pure rotation codes are handled. Any other code, including the flip
        // codes, returns the input bitmap unchanged.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                matrix.postRotate(90f)
                Bitmap.createBitmap(originalBitmap,
                        0, 0,
                        originalBitmap.width, originalBitmap.height,
                        matrix, true)
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                matrix.postRotate(180f)
                Bitmap.createBitmap(originalBitmap,
                        0, 0,
                        originalBitmap.width, originalBitmap.height,
                        matrix, true)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                matrix.postRotate(270f)
                Bitmap.createBitmap(originalBitmap,
                        0, 0,
                        originalBitmap.width, originalBitmap.height,
                        matrix, true)
            }
            else -> originalBitmap
        }
    }
}
