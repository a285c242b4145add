/*
 * Holds the date text view of a leave-balances title row, found by its view id through ButterKnife
 * binding.
 */
package au.com.lordaro.torrinix.android.view.common.viewholder

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import butterknife.BindView

class LeaveBalancesTitleViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.leave_balances_title_date)
    lateinit var date: TextView
}
