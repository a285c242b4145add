/*
 * Renders the dashboard card for the next shift, or a no-shifts message when the shift is null.
 * onBindViewHolder toggles the detail views and picks a background from pending swap, biddable or
 * pending-acceptance state. It then fills in the date, time range and location, and sets text
 * colours that match the chosen background. Clicks reach the listener only when it implements
 * OnClickNextShift. equals and hashCode add shift, pendingCount and canShowBiddings to Item's own
 * checks.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.error.DateParseException
import app.datetime.DatePattern
import app.datetime.prettyPrint
import app.datetime.parseOrThrow
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.shift.format.ShiftTimeFormatter
import au.com.lordaro.torrinix.android.shift.format.getSwapTitle
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.shift.isProposedShiftSwap

/**
 * pendingCount only matters for a shift that is not yet accepted, and canShowBiddings gates the
 * biddable background. showDivider goes to Item and is read back as isShowDivider.
 */
class NextShiftDashboardItem(
        private val shift: ShiftDto?,
        private val pendingCount: Int,
        private val canShowBiddings: Boolean,
        showDivider: Boolean
) : Item(0, showDivider, layoutId = R.layout.dashboard_next_shift) {

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        with(viewHolder.itemView) {
            val date: TextView = findViewById(R.id.dash_next_shift_date)
            // This local shadows the position parameter, so inside this block position means the
            // location text view.
            val position: TextView = findViewById(R.id.dash_next_shift_position)
            val noShifts: TextView = findViewById(R.id.dash_next_shift_no_shifts)
            val time: TextView = findViewById(R.id.dash_next_shift_time)
            val txtSwap: TextView = findViewById(R.id.dash_next_shift_swap)
            findViewById<View>(R.id.root)
            val imgRoot = findViewById<ImageView>(R.id.img_root)
            val divider = findViewById<View>(R.id.divider)
            val views = listOf(
                    findViewById<View>(R.id.dash_next_shift_main_info_layout),
                    findViewById<View>(R.id.dash_next_shift_time)
            )
            val hasShift = shift != null
            // The main info and time views follow hasShift through setVisibleOr, while noShifts is
            // set explicitly to the opposite.
            views.forEach { it.setVisibleOr(hasShift) }
            noShifts.visibility = if (hasShift) View.GONE else View.VISIBLE

            // First match wins: a pending swap, then a biddable shift when canShowBiddings is set,
            // then an unaccepted shift with pendingCount above zero, otherwise null. For example,
            // no swap, isBiddable true, canShowBiddings false, accepted false and pendingCount 2
            // gives shift_pending_bg_new. A null shift always ends in null.
            val bg = when {
                shift?.pendingSwap != null -> {
                    when {
                        // Proposed swaps get their own drawable, and any other pending swap uses
                        // the generic swap background.
                        shift.pendingSwap?.isProposedShiftSwap() == true -> {
                            R.drawable.shift_pending_proposed_swap_bg_new
                        }
                        else -> {
                            R.drawable.shift_pending_swap_bg_new
                        }
                    }
                }
                canShowBiddings && shift?.isBiddable == true -> {
                    R.drawable.bg_shift_biddable
                }
                shift != null && !shift.accepted && pendingCount > 0 -> {
                    R.drawable.shift_pending_bg_new
                }
                else -> {
                    null
                }
            }

            if (shift != null) {
                // The swap label is hidden first and shown again only when a pending swap exists,
                // with its text taken from getSwapTitle.
                txtSwap.visibility = View.GONE
                if (shift.pendingSwap != null) {
                    txtSwap.visibility = View.VISIBLE
                    txtSwap.text = shift.pendingSwap?.let { it.getSwapTitle() }
                }
                // If the end time fails to parse, the date is overwritten with the raw start
                // string and the time is cleared.
                try {
                    date.text = shift.startTime.parseOrThrow().prettyPrint(
                            DatePattern.EEEE_d_MMMM
                    )
                    // startTime is parsed a second time here. A DateParseException from either
                    // field jumps straight to the catch.
                    time.text =
                            ShiftTimeFormatter.formatTimeRange(shift.startTime.parseOrThrow(),
                                            shift.endTime.parseOrThrow())
                } catch (e: DateParseException) {
                    date.text = shift.startTime
                    time.text = ""
                    e.printStackTrace()
                }

                position.text = shift.locationName
            }
            // Both branches set the image and all four text colours, so a reused view does not
            // keep the previous item's background or tint.
            if (bg != null) {
                imgRoot.setImageResource(bg)
                position.setTextColor(ContextCompat.getColor(context, R.color.value_label_on_surface))
                time.setTextColor(ContextCompat.getColor(context, R.color.value_text_on_surface))
                date.setTextColor(ContextCompat.getColor(context, R.color.value_text_on_surface))
                txtSwap.setTextColor(ContextCompat.getColor(context, R.color.value_label_on_surface))
            } else {
                imgRoot.setImageDrawable(null)
                position.setTextColor(ContextCompat.getColor(context, R.color.label_text))
                time.setTextColor(ContextCompat.getColor(context, R.color.value_text))
                date.setTextColor(ContextCompat.getColor(context, R.color.value_text))
                txtSwap.setTextColor(ContextCompat.getColor(context, R.color.label_text))
            }
            divider.visibility = if (isShowDivider) View.VISIBLE else View.GONE
            // listener() is called at click time, not at bind time. A null listener, or one that
            // is not an OnClickNextShift, turns the click into a no-op. The adapter position is
            // also read at click time.
            setOnClickListener {
                (listener() as? OnClickNextShift?)?.onClickNextShift(viewHolder.adapterPosition, shift)
            }
        }
    }

    /**
     * shift is passed through unchanged, so it is null when the card shows the no-shifts message.
     */
    interface OnClickNextShift {
        fun onClickNextShift(position: Int, shift: ShiftDto?)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NextShiftDashboardItem) return false
        // Item's equality must hold first, then the three values this class keeps are compared.
        if (!super.equals(other)) return false

        if (shift != other.shift) return false
        if (pendingCount != other.pendingCount) return false
        if (canShowBiddings != other.canShowBiddings) return false

        return true
    }

    /**
     * Mixes in the same fields as equals with the usual 31 multiplier, so equal items hash alike.
     * A null shift counts as 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (shift?.hashCode() ?: 0)
        result = 31 * result + pendingCount
        result = 31 * result + canShowBiddings.hashCode()
        return result
    }
}
