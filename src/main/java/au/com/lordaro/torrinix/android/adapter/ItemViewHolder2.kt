/*
 * Holder for Item rows that stores at most one click action, replaced by each setClickListener
 * call. performClick runs that action and does nothing when none is set; ItemAdapter calls it when
 * the holder is recycled.
 */
package au.com.lordaro.torrinix.android.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var clickListener: (() -> Unit)? = null

    fun performClick() {
        clickListener?.invoke()
    }

    fun setClickListener(listener: (() -> Unit)?) {
        clickListener = listener
    }
}
