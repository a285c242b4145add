/*
 * Extension helpers that choose value text colours for list items; the JvmName makes Java see them
 * as static methods of BaseItemHelperKt.
 */
@file:JvmName("BaseItemHelperKt")

package au.com.lordaro.torrinix.android.view.recycleview

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item

/**
 * Checks in order. A value on an enabled item gives value_text, then a hint on an editable item
 * gives the hint colour, and anything else is disabled; for example, a null value with a hint on
 * an editable item gives the hint colour.
 */
fun Item.getValueColor(value: String?, hint: String?, context: Context): Int {
    return ContextCompat.getColor(context, when {
        value != null && !this@getValueColor.isItemDisabled() -> R.color.value_text
        hint != null && this@getValueColor.isItemEditable() -> R.color.txt_hint_color
        else -> R.color.value_text_disabled
    })
}

fun Item.setValueTextColorAsDisabled(textView: TextView) {
    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.value_text_disabled))
}
