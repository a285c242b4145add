package au.com.lordaro.torrinix.android.view.common

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import butterknife.BindView

/**
 * Row showing an employee with a selection mark and divider; every field is lateinit, so reading
 * one before it is bound throws.
 */
class SelectEmployeeViewHolder protected constructor() : RecyclerView.ViewHolder(null) {

    @BindView
    internal lateinit var business: TextView

    @BindView
    internal lateinit var divider: View

    @BindView
    internal lateinit var imgSelected: View

    @BindView
    internal lateinit var name: TextView
}
