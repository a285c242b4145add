/*
 * Empty-state panel showing only a text message, set from a string resource, in an inflated
 * binding. Only the context constructor is declared, so it is created in code rather than inflated
 * from layout XML.
 */
package au.com.lordaro.torrinix.android.util.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import au.com.lordaro.torrinix.android.binding.EmptyStateTextBinding

class EmptyTextStateView : RelativeLayout {

    constructor(context: Context) : super(context) {
        inflateBinding(context)
    }

    lateinit var binding: EmptyStateTextBinding

    private fun inflateBinding(context: Context) {
        binding = EmptyStateTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setText(@StringRes stringResId: Int) {
        binding.text.setText(stringResId)
    }
}
