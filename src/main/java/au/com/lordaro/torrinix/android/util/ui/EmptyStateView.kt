/*
 * Relative layout that inflates an empty-state layout into itself and lets callers set its message
 * from a string resource.
 */
package au.com.lordaro.torrinix.android.util.ui

import android.content.Context
import android.support.annotation.StringRes
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import au.com.lordaro.torrinix.android.R

import butterknife.BindView
import butterknife.ButterKnife

class EmptyStateView @JvmOverloads constructor(
    context: Context
) : RelativeLayout(context) {
    @BindView(R.id.text)
    lateinit var text: TextView

    init {
        init(context)
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.empty_state_text, this)
        // Must follow the inflate call, since the text view exists only once the layout has been
        // added as children.
        ButterKnife.bind(this)
    }

    fun setText(@StringRes resId: Int) {
        text.setText(resId)
    }
}
