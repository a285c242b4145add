/*
 * Shows a dashboard card with four timesheet status counts in a recycler list. The constructor
 * inflates the layout and binds the views. setContent then colours the four status labels, writes
 * each count and installs a click listener. That listener reports the adapter position only to a
 * callback that also implements the nested OnClickTimesheetSummary interface.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetSummaryDashboardItem
import au.com.lordaro.torrinix.android.view.Severity
import au.com.lordaro.torrinix.android.view.ViewStyler
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

import java.util.Locale

class TimesheetSummaryDashboardViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<TimesheetSummaryDashboardItem>(inflater, R.layout.dashboard_timesheet_summary, parent) {
    /**
     * The four *_number views hold the counts, while the txt_status_* views below are the labels
     * that setContent colours.
     */
    @BindView(R.id.dash_timesheet_summary_approved_number)
    lateinit var approved: TextView
    @BindView(R.id.dash_timesheet_summary_processed_number)
    lateinit var processed: TextView
    @BindView(R.id.dash_timesheet_summary_rejected_number)
    lateinit var rejected: TextView
    @BindView(R.id.dash_timesheet_summary_submitted_number)
    lateinit var submitted: TextView
    @BindView(R.id.txt_status_approved)
    lateinit var txtApproved: TextView
    @BindView(R.id.txt_status_processed)
    lateinit var txtProcessed: TextView
    @BindView(R.id.txt_status_rejected)
    lateinit var txtRejected: TextView
    @BindView(R.id.txt_status_other)
    lateinit var txtStatusOther: TextView

    /**
     * Label styles are set on every bind and do not depend on the item, so each recycled holder
     * gets the same colours.
     */
    override fun setContent(item: TimesheetSummaryDashboardItem, onItemClicked: OnItemClick?) {
        ViewStyler.style(txtStatusOther, Severity.DEFAULT)
        ViewStyler.style(txtRejected, Severity.DANGER)
        ViewStyler.style(txtApproved, Severity.SUCCESS)
        ViewStyler.style(txtProcessed, Severity.PRIMARY)

        val locale = Locale.getDefault()

        // A negative count is shown as a dash; zero and above are printed with the default locale,
        // e.g. 12 gives "12" and -1 gives "-".
        if (item.countApproved < 0) {
            approved.text = "-"
        } else {
            approved.text = String.format(locale, "%d", item.countApproved)
        }

        if (item.countSubmitted < 0) {
            submitted.text = "-"
        } else {
            submitted.text = String.format(locale, "%d", item.countSubmitted)
        }

        if (item.countProcessed < 0) {
            processed.text = "-"
        } else {
            processed.text = String.format(locale, "%d", item.countProcessed)
        }

        if (item.countRejected < 0) {
            rejected.text = "-"
        } else {
            rejected.text = String.format(locale, "%d", item.countRejected)
        }

        // adapterPosition is read when the card is tapped, not at bind time. A null callback, or
        // one that doesn't implement OnClickTimesheetSummary, gets no event.
        itemView.setOnClickListener {
            val click = onItemClicked
            if (click != null && click is OnClickTimesheetSummary) {
                click.onClickTimesheetSummary(adapterPosition)
            }
        }
    }

    /**
     * Runs after the base constructor has inflated itemView, so the lateinit fields are set before
     * any setContent call.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * A callback must implement this as well as OnItemClick to receive taps on this card.
     */
    interface OnClickTimesheetSummary {
        fun onClickTimesheetSummary(position: Int)
    }
}
