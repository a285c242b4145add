package au.com.lordaro.torrinix.android.view.common.viewholder

import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView

import butterknife.BindView

/**
 * Title row for leave balances; date must be bound before it is read.
 */
class LeaveBalancesTitleViewHolder protected constructor() : RecyclerView.ViewHolder(null) {

    @BindView
    lateinit var date: TextView
}
