/*
 * Shows a key next to a start-to-end date range, with an optional click that works only when the
 * item is editable. The id hashes the tag, the companion's simple class name and the key, so
 * changing the dates keeps the same row. equals and hashCode also compare both dates and the
 * subtitle.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import app.datetime.DateUtils
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.binding.DatePeriodRowBinding
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import java.util.Date

class KeyPeriodItem(mTag: String, private val key: String, private val startDate: Date?, private val endDate: Date?, type: ItemType, showDivider: Boolean) :
    Item((mTag + (Item.Companion.javaClass.simpleName) + key).hashCode(), showDivider, type, R.layout.single_key_period_viewholder) {

    private val tag = mTag
    private var subtitle: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyPeriodItem) return false
        if (!super.equals(other)) return false

        if (tag != other.tag) return false
        if (key != other.key) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (subtitle != other.subtitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        // The binding is made again from itemView on each bind. It is not stored on the holder.
        val binding = DatePeriodRowBinding.bind(viewHolder.itemView)
        binding.keyText.text = key

        // Only the start date is formatted. It stays null when startDate is null.
        val startDateText = startDate?.let { DateUtils.formatDate(it) }
        // The range colour comes from getValueColor, given the formatted start text and null as
        // its second argument. So the colour depends only on whether a start date is shown.
        binding.period.setDateRange(startDate, endDate, getValueColor(startDateText, null, binding.keyText.context))

        // An editable item gets a click listener that reads the position at click time. A
        // read-only item has its listener cleared, so a recycled view cannot keep an old one.
        if (isItemEditable) {
            binding.rootView.setOnClickListener {
                listener()?.onClick(this, viewHolder.adapterPosition)
            }
        } else {
            binding.rootView.setOnClickListener(null)
        }

        // The enabled state matches editability, so the pressed state shows the same rule as the
        // click listener.
        binding.rootView.isEnabled = isItemEditable
        binding.divider.divider.setVisibleOr(isShowDivider)
    }
}
