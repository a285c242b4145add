/*
 * Shows the quick actions for the user's current shift on the dashboard. The status string decides
 * which of clock in, start break, end break and clock out are visible, and each tap goes to an
 * OnClickCurrentShift callback. Views are bound in init, before setContent uses them.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.shift.view.item.QuickLinkToCurrentShiftDashboardItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class QuickLinkToCurrentShiftDashboardViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : ItemViewHolder<QuickLinkToCurrentShiftDashboardItem>(inflater, R.layout.dashboard_current_shift, parent) {

    @BindView(R.id.layout_clock_in_quick_action)
    lateinit var layoutClockIn: View
    @BindView(R.id.layout_out_break_start_quick_action)
    lateinit var layoutBreakStart: View
    @BindView(R.id.layout_out_break_end_quick_action)
    lateinit var layoutBreakEnd: View
    @BindView(R.id.layout_clock_out_quick_action)
    lateinit var layoutClockOut: View

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: QuickLinkToCurrentShiftDashboardItem, click: OnItemClick?) {
        // Only these three statuses change visibility. Any other status leaves the four views as
        // an earlier bind of this reused holder left them. For example, "ClockedOn" shows only
        // start break and clock out.
        when (item.currentShift.status) {
            "ClockedOn" -> {
                layoutClockIn.visibility = View.GONE
                layoutBreakStart.visibility = View.VISIBLE
                layoutBreakEnd.visibility = View.GONE
                layoutClockOut.visibility = View.VISIBLE
            }
            "OnBreak" -> {
                layoutClockIn.visibility = View.GONE
                layoutBreakStart.visibility = View.GONE
                layoutBreakEnd.visibility = View.VISIBLE
                layoutClockOut.visibility = View.GONE
            }
            "NotClockedOn" -> {
                layoutClockIn.visibility = View.VISIBLE
                layoutBreakStart.visibility = View.GONE
                layoutBreakEnd.visibility = View.GONE
                layoutClockOut.visibility = View.GONE
            }
        }

        // Listeners are set on all four views on every bind, hidden ones included. A tap is
        // ignored when click is null or does not implement OnClickCurrentShift.
        layoutClockIn.setOnClickListener { if (click is OnClickCurrentShift) click.onClickClockIn() }
        layoutBreakStart.setOnClickListener { if (click is OnClickCurrentShift) click.onClickStartBreak() }
        layoutBreakEnd.setOnClickListener { if (click is OnClickCurrentShift) click.onClickEndBreak() }
        layoutClockOut.setOnClickListener { if (click is OnClickCurrentShift) click.onClickClockOut() }
    }

    /**
     * The click handler passed to setContent must also implement this to receive any of the four
     * actions.
     */
    interface OnClickCurrentShift {
        fun onClickClockIn()
        fun onClickClockOut()
        fun onClickStartBreak()
        fun onClickEndBreak()
    }
}
