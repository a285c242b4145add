package au.com.lordaro.torrinix.android.view.common

import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView

import butterknife.BindView

/**
 * Header row with one text view; txt must be bound before it is read.
 */
class SelectUserHeaderViewHolder protected constructor() : RecyclerView.ViewHolder(null) {

    @BindView
    internal lateinit var txt: TextView
}
