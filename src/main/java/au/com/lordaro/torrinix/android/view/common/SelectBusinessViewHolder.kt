/*
 * Holds the views of one row in a business-selection list: two text views, a divider and a
 * selected-state marker. Each is found by its view id through ButterKnife binding.
 */
package au.com.lordaro.torrinix.android.view.common

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import butterknife.BindView

class SelectBusinessViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Reading any of these lateinit fields before binding throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.select_employee_item_name)
    internal lateinit var business: TextView

    @BindView(R.id.divider)
    internal lateinit var divider: View

    @BindView(R.id.img_selected)
    internal lateinit var imgSelected: View

    @BindView(R.id.select_employee_item_business)
    internal lateinit var name: TextView
}
