/*
 * Binds one expense request row: description, formatted amount and status text. The status is
 * coloured through ViewStyler with a severity chosen from the raw status string. The notes icon is
 * always hidden, while the attachment icon and divider follow the item's flags. A click reports
 * the position and request id only when the supplied callback implements
 * OnClickExpenseRequestManagerListener.
 */
package au.com.lordaro.torrinix.android.expense.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseRequestItem
import au.com.lordaro.torrinix.android.util.ui.ViewVisibility
import au.com.lordaro.torrinix.android.view.Severity
import au.com.lordaro.torrinix.android.view.ViewStyler
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife

/**
 * View holder for displaying expense request details.
 */
class ExpenseRequestViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : ItemViewHolder<ExpenseRequestItem>(inflater, R.layout.list_expense_request, parent) {

    @BindView(R.id.img_attachment)
    lateinit var imgAttachments: ImageView
    @BindView(R.id.img_notes)
    lateinit var imgNotes: ImageView
    @BindView(R.id.divider)
    lateinit var divider: View
    @BindView(R.id.expense_type)
    lateinit var type: TextView
    @BindView(R.id.expense_amount)
    lateinit var txtAmount: TextView
    @BindView(R.id.expense_status)
    lateinit var status: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ExpenseRequestItem, onItemClicked: OnItemClick?) {
        val ex = item.item
        type.text = ex.description
        txtAmount.text = ex.formattedAmount
        val lowerCaseStatus = ex.status
        // The display is uppercased, but the match below uses the string as received. Only exact
        // lowercase values such as "pending" get their own severity, so "Pending" falls to
        // DEFAULT.
        status.text = lowerCaseStatus.toUpperCase()
        val severity = when (lowerCaseStatus) {
            "processed" -> Severity.PRIMARY
            "pending" -> Severity.WARNING
            "declined" -> Severity.DANGER
            "approved" -> Severity.SUCCESS
            else -> Severity.DEFAULT
        }
        ViewStyler.style(status, severity)
        ViewVisibility.setVisible(imgNotes, false)
        ViewVisibility.setVisible(imgAttachments, ex.hasAttachments)
        ViewVisibility.setVisible(divider, item.isShowDivider)
        itemView.setOnClickListener {
            // With the as? cast, any other OnItemClick, or null, makes the click do nothing.
            // adapterPosition is read at click time.
            val clickListener = onItemClicked as? OnClickExpenseRequestManagerListener
            clickListener?.onClickExpenseRequest(adapterPosition, ex.expenseRequestId)
        }
    }

}
