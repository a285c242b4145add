package au.com.lordaro.torrinix.android.util.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.datetime.DatePattern
import app.datetime.formatDate
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.binding.LayoutDateRangeBinding
import java.util.Date

class DateSpanView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateBinding(context)
    }

    lateinit var binding: LayoutDateRangeBinding

    private fun inflateBinding(context: Context) {
        binding = LayoutDateRangeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The color is applied before any branch, so it also applies when dates are missing.
     */
    fun setDateRange(
        fromDate: Date?, toDate: Date?,
        color: Int = ContextCompat.getColor(context, R.color.primary_text)
    ) {
        binding.txtFrom.setTextColor(color)
        binding.txtTo.setTextColor(color)
        binding.imgArrow.setColorFilter(color)

        if (fromDate != null && toDate != null) {
            val dateFormat = DatePattern.DEFAULT_DATE_WITH_DAY_OF_WEEK
            val fromDateString = fromDate.formatDate(dateFormat)
            val toDateString = toDate.formatDate(dateFormat)
            // Formatted text is compared, not the Date values, so any two instants that format to
            // the same string are shown as one date.
            if (fromDateString.equals(toDateString, ignoreCase = true)) {
                // dates are the same
                binding.txtFrom.text = fromDateString
                binding.txtTo.visibility = View.GONE
                binding.imgArrow.visibility = View.GONE
            } else {
                // dates are different - show "from <date> to <date>"
                binding.txtFrom.text = fromDateString
                binding.txtTo.visibility = View.VISIBLE
                binding.imgArrow.visibility = View.VISIBLE
                binding.txtTo.text = toDateString
            }
        } else {
            // dates not set - no text
            binding.txtFrom.visibility = View.GONE
            binding.txtTo.visibility = View.GONE
            binding.imgArrow.visibility = View.GONE
        }
    }
}
