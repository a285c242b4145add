/*
 * Renders an apply-to selection as up to two week rows of checked day names, or a hint when
 * neither row has text. setContent takes the first seven elements and, only when there are at
 * least fourteen, the next seven. It builds each row's text with getDaysText, then sets the hint,
 * row and divider visibility from those results. Each visible row is labelled with the date range
 * from the first to the last day of its slice.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.timesheet.view.item.ApplyTimesheetKeyValueItem
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.view.main.timesheet.addedit.ApplyToElement
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife
import kotlin.math.min

class ApplyTimesheetKeyValueViewHolder : ItemViewHolder<ApplyTimesheetKeyValueItem> {
    @BindView(R.id.hint) lateinit var hint: View
    @BindView(R.id.divider) lateinit var divider: View
    @BindView(R.id.row1) lateinit var row1: View
    @BindView(R.id.row2) lateinit var row2: View

    @BindView(R.id.week1) lateinit var week1: TextView
    @BindView(R.id.day1) lateinit var day1: TextView
    @BindView(R.id.week2) lateinit var week2: TextView
    @BindView(R.id.day2) lateinit var day2: TextView

    constructor(inflater: LayoutInflater, parent: ViewGroup) : super(inflater, R.layout.list_timesheet_apply_to, parent) {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ApplyTimesheetKeyValueItem, onItemClicked: OnItemClick?) {
        // When the item is disabled, the listener is set to null, so the row ignores taps.
        var hasRipple = item.isEnabled
        itemView.setOnClickListener(
            if (hasRipple) View.OnClickListener { onItemClicked?.onButtonClick(adapterPosition) } else null
        )

        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE

        val applyToElements = item.applyToElements
        // Example: with 10 elements, maxFirstRow is 7 and maxSecondRow is 10. Because row 2 is
        // built only from 14 elements upward, elements 7 to 9 are not rendered.
        val maxFirstRow = min(applyToElements.size, 7)
        val maxSecondRow = min(applyToElements.size, 14)

        var txtRow1 = getDaysText(applyToElements.subList(0, maxFirstRow))
        var txtRow2: String? = null
        if (applyToElements.size >= 14) {
            txtRow2 = getDaysText(applyToElements.subList(maxFirstRow, maxSecondRow))
        }

        // The hint appears only when both rows come back null, for example when nothing is checked
        // or fewer than seven elements exist and none qualify.
        if (TextUtils.isEmpty(txtRow1) && TextUtils.isEmpty(txtRow2)) {
            hint.visibility = View.VISIBLE
            row1.visibility = View.GONE
            row2.visibility = View.GONE
        } else {
            hint.visibility = View.GONE

            // Row 1
            if (TextUtils.isEmpty(txtRow1)) {
                row1.visibility = View.GONE
            } else {
                row1.visibility = View.VISIBLE
                // The week label spans the days of the first and last elements of row 1.
                week1.text = "${DateFormats.formatDateRange(applyToElements[0].getDay(), applyToElements[maxFirstRow - 1].getDay())}:"
                day1.text = txtRow1
            }

            // Row 2
            if (TextUtils.isEmpty(txtRow2)) {
                row2.visibility = View.GONE
            } else {
                row2.visibility = View.VISIBLE
                var week2Text: String? = null
                if (applyToElements.size >= 14) { // Date format
                    // Indices 7 and 13 bound the second seven-element slice taken above.
                    week2Text = "${DateFormats.formatDateRange(applyToElements[7].getDay(), applyToElements[13].getDay())}:"
                }
                week2.text = week2Text
                day2.text = txtRow2
            }
        }
    }

    /**
     * Joins the formatted day of every checked element with commas. It returns null unless at
     * least one checked element is not enabled, and a null or empty list also gives null. Example:
     * three checked elements that are all enabled yield null. If one of them is disabled, all
     * three days are listed.
     */
    private fun getDaysText(elements: List<ApplyToElement>?): String? {
        if (elements.isNullOrEmpty())
            return null

        var isClickable = false
        // Concatenate mon, tues, wed etc.
        val sb = StringBuilder()
        for (i in elements.indices) {
            val date = elements[i].getDate()
            val isClickElement = elements[i].isChecked()
            val isEnabled = elements[i].isEnabled()
            if (isClickElement) {
                if (sb.isNotEmpty()) {
                    sb.append(", ")
                }
                sb.append(DateFormats.getDayFormat().format(date))
                if (!isEnabled) {
                    isClickable = true
                }
            }
        }

        return if (isClickable && sb.isNotEmpty()) {
            sb.toString()
        } else {
            null
        }
    }
}
