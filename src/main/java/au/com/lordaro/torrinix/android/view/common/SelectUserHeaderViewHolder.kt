/*
 * Holds the single text view of a header row in a user-selection list, found by its view id
 * through ButterKnife.
 */
package au.com.lordaro.torrinix.android.view.common

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import butterknife.BindView

class SelectUserHeaderViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.txt)
    internal lateinit var txt: TextView
}
