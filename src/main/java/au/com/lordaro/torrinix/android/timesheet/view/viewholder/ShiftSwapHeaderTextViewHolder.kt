/*
 * Renders a shift-swap header: the item's text plus a status line. The status wording comes from
 * two flags, while its text and background colours depend on the pending flag alone. The status
 * line is always made visible, so every bind shows one of the four swap messages.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.timesheet.view.item.ShiftSwapHeaderTextItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class ShiftSwapHeaderTextViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    ItemViewHolder<ShiftSwapHeaderTextItem>(inflater, R.layout.item_header_text_shift_swap, parent) {

    @BindView(R.id.txt)
    lateinit var txt: TextView

    @BindView(R.id.bg)
    lateinit var bg: View

    @BindView(R.id.txt_end)
    lateinit var txtMessage: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ShiftSwapHeaderTextItem, onItemClicked: OnItemClick?) {
        txt.text = item.text
        txtMessage.visibility = View.VISIBLE

        val pending = item.isPending
        val pendingUserAction = item.isPendingUserAction

        // The two flags pick one of four strings. For example, pending true with pendingUserAction
        // false gives shift_swap_pending_awaiting, and both false gives
        // shift_swap_proposed_awaiting.
        val textRes = when {
            pendingUserAction && pending -> R.string.shift_swap_pending
            pendingUserAction && !pending -> R.string.shift_swap_proposed

            !pendingUserAction && pending -> R.string.shift_swap_pending_awaiting
            !pendingUserAction && !pending -> R.string.shift_swap_proposed_awaiting
            else -> R.string.empty
        }

        txtMessage.setText(textRes)

        // Colour ignores pendingUserAction: any pending item, awaiting or not, uses
        // shift_swap_label on shift_swap_label_bg.
        val textColor = if (pending) R.color.shift_swap_label else R.color.shift_proposed_swap_label
        txtMessage.setTextColor(ContextCompat.getColor(txtMessage.context, textColor))

        val bgColor = if (pending) R.color.shift_swap_label_bg else R.color.shift_proposed_swap_label_bg
        bg.setBackgroundColor(ContextCompat.getColor(bg.context, bgColor))

        itemView.setOnClickListener { onItemClicked?.onButtonClick(adapterPosition) }
    }
}
