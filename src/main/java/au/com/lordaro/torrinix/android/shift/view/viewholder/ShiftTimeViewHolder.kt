/*
 * Binds one span of a shift timeline: a start and an end instant, each shown as a time and a date,
 * joined by an indicator line with a circle at each end. setContent formats both instants with the
 * shared time and date formats. The item's break flag then picks the line colour, the circle
 * drawable and the start and end labels.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.shift.view.item.ShiftTimeItem
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class ShiftTimeViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        ItemViewHolder<ShiftTimeItem>(inflater, R.layout.list_shift_times_section, parent) {

    @BindView(R.id.shift_time_section_start_time)
    lateinit var startTime: TextView

    @BindView(R.id.shift_time_section_start_date)
    lateinit var startDate: TextView

    @BindView(R.id.shift_time_section_end_time)
    lateinit var endTime: TextView

    @BindView(R.id.shift_time_section_end_date)
    lateinit var endDate: TextView

    @BindView(R.id.shift_time_section_indicator_line)
    lateinit var indicatorLine: View

    @BindView(R.id.shift_time_section_indicator_circle_top)
    lateinit var indicatorCircleTop: View

    @BindView(R.id.shift_time_section_indicator_circle_bottom)
    lateinit var indicatorCircleBottom: View

    @BindView(R.id.shift_time_section_start_description)
    lateinit var startDescription: TextView

    @BindView(R.id.shift_time_section_end_description)
    lateinit var endDescription: TextView

    /**
     * This binds all nine lateinit views, and setContent would fail on any field left unbound.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ShiftTimeItem, click: OnItemClick) {
        val start = item.start
        val end = item.end
        val isBreak = item.isBreak

        // Each instant is formatted twice, once as a time and once as a date, into separate views.
        startTime.text = DateFormats.time().format(start)
        startDate.text = DateFormats.date().format(start)
        endTime.text = DateFormats.time().format(end)
        endDate.text = DateFormats.date().format(end)

        // A break span gets the break colour, circle and labels, and any other span gets the
        // active ones. For example, isBreak true shows the break_start and break_end text.
        indicatorLine.setBackgroundColor(itemView.resources
                .getColor(if (isBreak) R.color.shift_break_time else R.color.shift_active_time))

        val bulletResId = if (isBreak) R.drawable.shift_break_circle else R.drawable.shift_active_circle
        // Both circles use the same drawable, so the two ends of the span always match.
        indicatorCircleTop.setBackgroundResource(bulletResId)
        indicatorCircleBottom.setBackgroundResource(bulletResId)

        startDescription.setText(if (isBreak) R.string.break_start else R.string.start)
        endDescription.setText(if (isBreak) R.string.break_end else R.string.end)
    }
}
