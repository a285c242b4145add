/*
 * Empty-state panel built in code that shows a text message and an image together from an inflated
 * binding. Both are set from resources in a single call.
 */
package au.com.lordaro.torrinix.android.util.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import au.com.lordaro.torrinix.android.binding.ImageTextEmptyStateBinding

class ImageTextEmptyStateView : RelativeLayout {

    constructor(context: Context) : super(context) {
        inflateBinding(context)
    }

    lateinit var binding: ImageTextEmptyStateBinding

    private fun inflateBinding(context: Context) {
        binding = ImageTextEmptyStateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The text and image are always set together, so a caller must supply both resources.
     */
    fun setTextAndImage(@StringRes stringResId: Int, @DrawableRes image: Int) {
        binding.text.setText(stringResId)
        binding.image.setImageResource(image)
    }
}
