/*
 * Renders one employee row in a bidding list. The name block is always shown, while the phone
 * block and its inline divider appear only when a formatted phone number exists. When shown, the
 * phone block's width is the larger of two values: the measured width of a long sample number plus
 * 30%, or a third of the screen width. Tapping the row passes the item and its current adapter
 * position to the listener, if there is one. equals and hashCode cover the base Item plus all four
 * constructor values.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder
import au.com.lordaro.torrinix.android.shift.R
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

/**
 * The key hashes number joined with the companion's class simple name, so it depends only on
 * number: two employees with the same number get the same key even if their names differ.
 */
class BiddableEmployeeItem(
        val number: Int,
        val name: String,
        val phoneNumberFormatted: String?,
        val rawNumber: String?
) : Item(key = "${number}${Companion.javaClass.simpleName}".hashCode(), enabled = true, layout = R.layout.biddable_employee_viewholder) {

    companion object {
        /**
         * Only measured to size the phone block; estimateTextWidth restores the real text
         * afterwards, so this sample is never left on screen.
         */
        const val SAMPLE_LONG_PHONE_NUMBER = "+44 20 7946 0123"
    }

    /**
     * Temporarily sets s on the view and measures it with UNSPECIFIED specs to get its natural
     * width, then puts the previous text back. The width is scaled by 1.3 and truncated, e.g. 200
     * px becomes 260.
     */
    private fun estimateTextWidth(view: TextView, s: String): Int {
        val text = view.text
        view.text = s
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val width = view.measuredWidth
        view.text = text

        return (width * 1.3f).toInt()
    }

    /**
     * Reads the default display's width in pixels. The call site casts the view's context to
     * Activity, so this row must be inflated with an Activity context or the cast throws.
     */
    private fun getScreenWidth(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = activity.windowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiddableEmployeeItem) return false
        if (!super.equals(other)) return false

        if (number != other.number) return false
        if (name != other.name) return false
        if (phoneNumberFormatted != other.phoneNumberFormatted) return false
        if (rawNumber != other.rawNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + number
        result = 31 * result + name.hashCode()
        result = 31 * result + (phoneNumberFormatted?.hashCode() ?: 0)
        result = 31 * result + (rawNumber?.hashCode() ?: 0)
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemActionListener?) {
        val view = viewHolder.itemView

        val nameLayout = view.findViewById<FrameLayout>(R.id.layout_1)
        val phoneLayout = view.findViewById<FrameLayout>(R.id.layout_2)
        val divider = view.findViewById<View>(R.id.divider_full_layout)
        val dividerInline = view.findViewById<View>(R.id.divider1)

        divider.setVisibleOr(isShowDivider)

        // Both inner blocks are disabled; clicks are handled by the listener set on the whole row
        // below.
        nameLayout.isEnabled = false
        phoneLayout.isEnabled = false

        val nameTitle = nameLayout.findViewById<TextView>(R.id.txt_title)
        nameTitle.text = "Name"
        val nameText = nameLayout.findViewById<TextView>(R.id.txt_description)
        nameText.text = name

        val showPhone = phoneNumberFormatted != null
        if (showPhone) {
            val phoneTitle = phoneLayout.findViewById<TextView>(R.id.txt_title)
            phoneTitle.text = "Phone Number"
            val phoneText = phoneLayout.findViewById<TextView>(R.id.txt_description)
            val estimated = estimateTextWidth(phoneText, SAMPLE_LONG_PHONE_NUMBER)
            val onethirdWidth = getScreenWidth(view.context as Activity) / 3
            // Takes the larger width. On a 1080 px screen a third is 360, so an estimate of 260
            // yields 360 and an estimate of 400 yields 400.
            val width = if (estimated > onethirdWidth) estimated else onethirdWidth
            // A fixed pixel width with wrap_content height; LinearLayout params require the
            // block's parent to be a LinearLayout.
            val params = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            phoneLayout.layoutParams = params
            phoneText.text = phoneNumberFormatted
        }

        view.setOnClickListener {
            // The position is read via adapterPosition at click time and the listener is fetched
            // per click; a null listener means the tap does nothing.
            listener()?.onClick(this, viewHolder.adapterPosition)
        }

        // Visibility is set on every bind, so a recycled view that showed a phone earlier hides
        // the block and inline divider when this row has none.
        phoneLayout.setVisibleOr(showPhone)
        dividerInline.setVisibleOr(showPhone)
    }

}
