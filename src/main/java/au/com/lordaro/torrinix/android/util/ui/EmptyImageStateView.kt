/*
 * Empty-state panel that shows an image with a message from an inflated binding. setEmptyState
 * turns an optional string resource into text and delegates to setImageAndMessage, so both paths
 * set image and text together. The background colour is applied separately, to the binding root.
 */
package au.com.lordaro.torrinix.android.util.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.binding.EmptyStateImageBinding

class EmptyImageStateView : RelativeLayout {

    constructor(context: Context) : super(context) {
        inflateBinding(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflateBinding(context)
    }

    lateinit var binding: EmptyStateImageBinding

    private fun inflateBinding(context: Context) {
        binding = EmptyStateImageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A null string resource clears the message, because null is passed on as the text.
     */
    fun setEmptyState(@DrawableRes imageResId: Int, @StringRes stringResId: Int?) {
        var string: String? = null
        stringResId?.let {
            string = context.getString(it)
        }
        setImageAndMessage(imageResId, string)
    }

    fun setImageAndMessage(@DrawableRes imageResId: Int, message: String?) {
        binding.image.setImageResource(imageResId)
        binding.text.text = message
    }

    fun setEmptyStateBackgroundColor(@ColorRes colorResId: Int) {
        // The colour resource is resolved to a colour value before it is applied.
        binding.root.setBackgroundColor(ContextCompat.getColor(context, colorResId))
    }
}
