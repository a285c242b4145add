/*
 * Compound view that shows a date range as a from text, an arrow and a to text, all inflated from
 * a binding. setDateRange first colours all three parts and then picks one of three layouts. It
 * shows a single date when both dates print alike, both dates joined by the arrow when they
 * differ, or nothing when either date is missing. Every branch sets visibility explicitly, so the
 * same view can be bound again with new dates.
 */
package au.com.lordaro.torrinix.android.util.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.datetime.DatePattern
import app.datetime.prettyPrint
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.binding.DateRangeLayoutBinding
import java.util.Date

class DateSpanView : FrameLayout {

    /**
     * Only the two-argument constructor is declared, so the binding is attached as soon as the
     * view is built from layout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateBinding(context)
    }

    lateinit var binding: DateRangeLayoutBinding

    private fun inflateBinding(context: Context) {
        binding = DateRangeLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The default colour is resolved from the view's context on each call that omits it.
     */
    fun setDateRange(
        fromDate: Date?, toDate: Date?,
        color: Int = ContextCompat.getColor(context, R.color.primary_text)
    ) {
        binding.fromText.setTextColor(color)
        binding.toText.setTextColor(color)
        binding.arrowImage.setColorFilter(color)

        if (fromDate != null && toDate != null) {
            val dateFormat = DatePattern.DEFAULT_DATE_WITH_DAY_OF_WEEK
            val fromDateString = fromDate.prettyPrint(dateFormat)
            val toDateString = toDate.prettyPrint(dateFormat)
            // A recycled view may have hidden the from text for missing dates.
            binding.fromText.visibility = View.VISIBLE
            // Dates are compared as printed strings, ignoring case. Two dates that format
            // identically under the pattern collapse to one shown date with no arrow.
            if (fromDateString.equals(toDateString, ignoreCase = true)) {
                // dates are the same
                binding.fromText.text = fromDateString
                binding.toText.visibility = View.GONE
                binding.arrowImage.visibility = View.GONE
            } else {
                // dates are different - show "from <date> to <date>"
                binding.fromText.text = fromDateString
                binding.toText.visibility = View.VISIBLE
                binding.arrowImage.visibility = View.VISIBLE
                binding.toText.text = toDateString
            }
        } else {
            // dates not set - no text
            binding.fromText.visibility = View.GONE
            binding.toText.visibility = View.GONE
            binding.arrowImage.visibility = View.GONE
        }
    }
}
