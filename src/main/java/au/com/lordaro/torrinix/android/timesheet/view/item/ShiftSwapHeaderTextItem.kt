/*
 * Header row for a shift-swap group whose wording and colours come from two flags.
 * isPendingUserAction chooses between the plain and the awaiting wording, and isPending chooses
 * between the pending and the proposed wording and colours. The id is passed to the base Item and
 * also kept as mId, so equals and hashCode can include it alongside both flags.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

class ShiftSwapHeaderTextItem(

    private val mId: Long,
    val isPendingUserAction: Boolean,
    val isPending: Boolean
) : Item(
    id = mId,
    title = false,
    type = R.layout.item_header_text_shift_swap
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShiftSwapHeaderTextItem) return false
    if (!super.equals(other)) return false

    if (mId != other.mId) return false
    if (isPendingUserAction != other.isPendingUserAction) return false
    if (isPending != other.isPending) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + mId.hashCode()
    result = 31 * result + isPendingUserAction.hashCode()
    result = 31 * result + isPending.hashCode()
    return result
  }

  override fun onBindViewHolder(holder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {

    val itemView = holder.itemView
    val txt = itemView.findViewById<TextView>(R.id.txt)
    val bg = itemView.findViewById<View>(R.id.bg)

    // Each of the four flag combinations maps to one string. For example, isPendingUserAction
    // false with isPending true gives shift_swap_pending_awaiting.
    txt.setText(
        when {
          isPendingUserAction && isPending -> R.string.shift_swap_pending
          isPendingUserAction && !isPending -> R.string.shift_swap_proposed
          !isPendingUserAction && isPending -> R.string.shift_swap_pending_awaiting
          !isPendingUserAction && !isPending -> R.string.shift_swap_proposed_awaiting
          else -> R.string.empty
        }
    )

    // Colours depend only on isPending, so both proposed variants share the proposed text and
    // background colours whatever isPendingUserAction is.
    txt.setTextColor(ContextCompat.getColor(txt.context, if (isPending) R.color.shift_swap_label else R.color.shift_proposed_swap_label))
    bg.setBackgroundColor(ContextCompat.getColor(bg.context, if (isPending) R.color.shift_swap_label_bg else R.color.shift_proposed_swap_label_bg))

    // Taps report the adapter position at click time to the listener.
    itemView.setOnClickListener { v -> listener()?.onClick(this, holder.adapterPosition) }
  }
}
