/*
 * Binds an EmployeeLeaveManagerKeyValueItem into a read-only row. The row shows the item's title,
 * the employee name in the disabled value colour, a status label styled by ViewStyler from the
 * status type, and an optional divider. ButterKnife binds the status text and two containers. The
 * key, value, image and divider views are then looked up inside the bound `view`.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.leave.view.item.EmployeeLeaveManagerKeyValueItem
import au.com.lordaro.torrinix.android.view.ViewStyler
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife

class EmployeeLeaveManagerKeyValueViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<EmployeeLeaveManagerKeyValueItem>(inflater, R.layout.single_key_value_viewholder_with_employee_status, parent) {

    @BindView(R.id.leave_status)
    lateinit var txtStatus: TextView

    @BindView(R.id.view)
    lateinit var view: View

    @BindView(R.id.view_wrapper)
    lateinit var viewWrapper: View

    private val txtKey: TextView

    private val txtValue: TextView

    private val img: ImageView

    private val divider: View

    init {
        // Must run first: txtKey, txtValue, img and divider are found inside `view`, which is only
        // set once ButterKnife has bound it.
        ButterKnife.bind(this, itemView)
        txtKey = view.findViewById(R.id.txt_key)
        txtValue = view.findViewById(R.id.txt_value)
        img = view.findViewById(R.id.img)
        divider = view.findViewById(R.id.divider)
    }

    override fun setContent(item: EmployeeLeaveManagerKeyValueItem, onItemClicked: OnItemClick?) {
        txtKey.text = item.title
        txtValue.text = item.employeeName
        // The name always uses the disabled value colour, whatever the item holds.
        txtValue.setTextColor(ContextCompat.getColor(txtValue.context, R.color.value_text_disabled))

        txtStatus.text = item.statusLabel
        ViewStyler.setStatusStyle(this.txtStatus, item.statusType)

        viewWrapper.setOnClickListener { if (onItemClicked != null) onItemClicked.onButtonClick(adapterPosition) }
        viewWrapper.isEnabled = false
        // GONE, not INVISIBLE, so a hidden divider takes up no space in the row.
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
    }
}
